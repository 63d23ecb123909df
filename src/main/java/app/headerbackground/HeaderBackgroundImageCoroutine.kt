/*
 * Effect block that marks loading done at once when there is no image; with an image it leaves the
 * flag unchanged.
 */
package app.headerbackground

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope

class HeaderBackgroundImageCoroutine(
    val image: ImageBitmap?,
    val isLoaded: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (image == null) isLoaded.value = true
    }
}
