/*
 * Shows one ImageLink through ChatImage, attaching the click handler to the given modifier. It
 * also passes a suspend function that asks ChatPhotoRepository for a fresh URL from the image id
 * and preview URL. In inspection mode no repository is looked up, so that function returns null.
 */
package app.chatimages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalInspectionMode
import app.chat.photos.ChatPhotoRepository
import app.chat.ui.CustomClickableHandler
import org.quanotro.utils.ServiceLocator

@Composable
fun ImageLinkItem(
    link: ImageLink,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // No repository is available in previews
    val inPreview = LocalInspectionMode.current
    // The lookup runs once and is repeated only if inspection mode changes.
    val photoRepository = remember<ChatPhotoRepository?>(inPreview) {
        if (!inPreview) {
            ServiceLocator.getService(ChatPhotoRepository::class.java)
        } else {
            null
        }
    }

    val modifiedView = modifier.pointerInput(onClick, CustomClickableHandler(onClick))

    // Rebuilt only when the repository instance changes.
    val refreshUrl = remember<suspend (ImageLink) -> String?>(photoRepository) {
        { imageLink ->
            photoRepository?.refreshUrl(imageLink.imageId, imageLink.previewUrl)
        }
    }
    ChatImage(
        imageInfo = link,
        refreshUrl = refreshUrl,
        modifier = modifiedView,
        null,
        enabled = enabled
    )
}
