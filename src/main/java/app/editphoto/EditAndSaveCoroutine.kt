/*
 * Sends a photo's crop, or crop with rotation, to the server, then updates the view model.
 * editAndSave sets the processing flag, picks the request type by viewModel.rotation, awaits it,
 * copies the description into the local photo info and emits EditDone; a TaborErrorException is
 * shown as an error instead.
 */
package app.editphoto

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.client.commands.photos.PostPhotoCropCommand
import ru.dalmenix.client.commands.photos.PostPhotoEditCommand
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.TaborErrorException
import links.requestSuspend

suspend fun CoroutineScope.editAndSave(
    viewModel: EditPhotoViewModel,
    photoData: PhotoData,
    cropRect: Rect,
    width: Int,
    height: Int
) {
    viewModel.isProcessingState.value = true
    try {
        // Rotation 0 sends the crop-only command, which has no rotation field; any other value,
        // such as 90 or -90, sends the edit command carrying it.
        val requestCommand = if (viewModel.rotation == 0) {
            PostPhotoCropCommand(
                photoData.id,
                photoData.photoAlbumData.id,
                viewModel.descriptionState.value,
                cropRect.left,
                cropRect.top,
                cropRect.width(),
                cropRect.height(),
                width,
                height
            )
        } else {
            PostPhotoEditCommand(
                photoData.id,
                photoData.photoAlbumData.id,
                viewModel.rotation,
                viewModel.descriptionState.value,
                cropRect.left,
                cropRect.top,
                cropRect.width(),
                cropRect.height(),
                width,
                height
            )
        }
        viewModel.coreTaborClient.requestSuspend(this, requestCommand)
        // Runs only after the request succeeds, so a failed save leaves the local title unchanged.
        viewModel.photoData?.photoInfo?.apply {
            title = viewModel.descriptionState.value
        }
        viewModel.sendEvent(EditPhotoViewModel.EditPhotoEvent.EditDone)
    } catch (e: TaborErrorException) {
        viewModel.showError(e.message)
    }
    viewModel.isProcessingState.value = false
}
