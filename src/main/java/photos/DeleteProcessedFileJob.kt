/*
 * Deletes a processed photo on the server with a command built from the photo id and its album id,
 * then reports the result to the view model. On success it dispatches FileDeletedEvent for the
 * file's uid and posts ProcessedFileDeleted. On TaborErrorException it dispatches a failure event
 * and shows the error.
 */
package photos

import kotlinx.coroutines.CoroutineScope
import requests.requestSuspend
import ru.dalmenix.search2.client.commands.DeletePhotoCommand
import ru.dalmenix.search2.TaborErrorException
import photo.upload.PhotosUiState.Effect.ProcessedFileDeleted
import photo.upload.PhotosUiState.Event.FileDeleteFailedEvent
import photo.upload.PhotosUiState.Event.FileDeletedEvent
import photo.upload.UploadingFile

class DeleteProcessedFileJob(
    val viewModel: PhotosViewModel,
    val fileState: UploadingFile
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            try {
                // This requires photoData to be set, because a NullPointerException is not caught
                // by the handler below.
                val photo = fileState.photoData!!
                coreTaborClient.requestSuspend(
                    scope,
                    DeletePhotoCommand(photo.id, photo.photoAlbumData.id)
                )
                dispatch(FileDeletedEvent(fileState.uid))
                postEffect(ProcessedFileDeleted)
            } catch (e: TaborErrorException) {
                // The file is handed back with isDeleting reset to false, so the state no longer
                // marks it as being deleted.
                dispatch(FileDeleteFailedEvent(fileState.uid, fileState.copy(isDeleting = false)))
                showError(e)
            }
        }
    }
}
