/*
 * Maps a theme and resource id to an image vector entry with its config flags, held by weak
 * reference.
 */
package app.ui.resources

import android.content.res.Resources
import u2.e_2
import java.lang.ref.WeakReference

class ImageVectorCache {
    data class Key(
        val theme: Resources.Theme,
        val id: Int
    )

    data class ImageVectorEntry(
        val imageVector: e_2,
        val configFlags: Int
    )

    val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()
}
