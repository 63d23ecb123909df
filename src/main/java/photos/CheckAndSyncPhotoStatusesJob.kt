/*
 * Checks one photo against the upload screen state in the view model and updates that state to
 * match. If the file was being removed, it dispatches a removal-processed event. If the photo's
 * appeal decision is BLOCKED, it saves the photo id to the upload prefs and asks for a blocked
 * dialog, at most once per id. It then removes any file entry with this photo id and posts Done.
 */
package photos

import kotlinx.coroutines.CoroutineScope
import app.ui.bottomsheet.w2_2
import mint.dating.R
import ru.dalmenix.search2.activities.photos.photos.models.UploadPhotoPrefData
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.data.enums.PhotoBlockAppealDecision
import photo.upload.PhotosUiState.Event.RemoveFileEvent
import photo.upload.PhotosUiState.Event.RemoveProcessedEvent
import photo.upload.PhotosUiState.Intent.Done
import photo.upload.PhotosUiState.Intent.ShowBlockedDialog
import photo.upload.PhotosUiState.State
import photo.upload.UploadingFile

class CheckAndSyncPhotoStatusesJob(
    val fileState: UploadingFile,
    val viewModel: PhotosViewModel,
    val photo: PhotoData
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            if (fileState.isRemoveProcessing) {
                dispatch(RemoveProcessedEvent(photo.id))
            }
            if (photo.photoInfo.blockAppealDecision == PhotoBlockAppealDecision.BLOCKED) {
                // The id is saved only when the screen is in the FILES state, so in any other
                // state the notice can still be shown on a later run.
                if (stateFlow.value.state == State.FILES) {
                    // This uses the id from the uploading file's photoData, not photo.id, so if
                    // photoData is null the blocked branch does nothing.
                    fileState.photoData?.id?.also { photoId ->
                        // The blocked notice is shown only once per photo
                        if (photoId !in loadUploadPrefs().blockAppealMessagePhotoIds) {
                            // The id is saved before the dialog is posted, so a second run for the
                            // same photo will find it in the list and skip the notice.
                            sharedDataService.saveData(
                                UploadPhotoPrefData::class.java,
                                loadUploadPrefs().copy(
                                    blockAppealMessagePhotoIds = loadUploadPrefs().blockAppealMessagePhotoIds + photoId,
                                )
                            )
                            postIntent(
                                ShowBlockedDialog(
                                    getString(R.string.photo_block_appeal_decision_blocked),
                                    getString(R.string.photos_item_blocked_full_time),
                                    getString(R.string.show),
                                    w2_2.Indefinite,
                                    { onBlockedMessageApplyClick() }
                                )
                            )
                        }
                    }
                }
            }
            // If no file entry has this photoId, nothing is removed and Done is not posted.
            stateFlow.value.files.firstOrNull { it.photoId == photo.id }?.also {
                dispatch(RemoveFileEvent(photo.id))
                postIntent(Done)
            }
        }
    }
}
