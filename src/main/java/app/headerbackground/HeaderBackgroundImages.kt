/*
 * Pairs the lightly and heavily blurred copies of one header image.
 */
package app.headerbackground

import androidx.compose.ui.graphics.ImageBitmap

internal data class HeaderBackgroundImages(
    val lowBlur: ImageBitmap,
    val highBlur: ImageBitmap,
)
