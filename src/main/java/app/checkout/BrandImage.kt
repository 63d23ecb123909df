/*
 * BrandImage holds a brand image's label and description, plus one image source: either a drawable
 * with a dark flag, or a pair of light and dark URIs.
 */
package app.checkout

import android.graphics.drawable.Drawable
import android.net.Uri

sealed class BrandImage(
    val label: String,
    val description: String
) {

    class DrawableBrandImage(
        label: String,
        description: String,
        val drawable: Drawable,
        val dark: Boolean
    ) : BrandImage(label, description)

    class UriBrandImage(
        label: String,
        description: String,
        val lightUri: Uri,
        val darkUri: Uri
    ) : BrandImage(label, description)
}
