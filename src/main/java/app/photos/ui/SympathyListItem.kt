/*
 * Renders AddPhotoItem with the stored key and content callback, leaving the u_2 receiver unused.
 */
package app.photos.ui

import androidx.compose.runtime.Composable
import app.callbacks2.AddPhotoItem
import app.lazygrid.u_2

class SympathyListItem(
    private val key: Long?,
    private val content: (Any?) -> Unit
) : @Composable u_2.() -> Unit {
    @Composable
    override fun invoke(scope: u_2) {
        AddPhotoItem(key, content)
    }
}
