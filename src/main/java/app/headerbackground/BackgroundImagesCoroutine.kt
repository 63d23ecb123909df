/*
 * Produces background images for a Compose state: it clears the state to null, then builds images
 * from the source bitmap on the IO dispatcher and publishes them, or leaves null without a source.
 */
package app.headerbackground

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundImagesCoroutine(
    val source: ImageBitmap?,
) : suspend (ProduceStateScope<BackgroundImages?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<BackgroundImages?>) {
        // Reset first so readers see null, not earlier images, until this load finishes.
        scope.value = null
        var images: BackgroundImages? = null
        val src = source
        if (src != null) {
            images = withContext(Dispatchers.IO, BackgroundImagesLoader(src))
        }
        scope.value = images
    }
}
