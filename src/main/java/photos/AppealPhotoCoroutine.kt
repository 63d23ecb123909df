/*
 * Sends an appeal for one photo to the repository, then queues a snackbar asking the user to wait
 * for a decision; a failure in either step goes to the view model's error handler.
 */
package photos

import mint.dating.R
import photo.upload.PhotosUiState
import ru.dalmenix.search2.TaborErrorException

private class AppealPhotoCoroutine(
    private val viewModel: PhotosViewModel,
    private val photoId: Long,
    private val appeal: PhotosUiState.SettingsEventsCompanion.AppealPhoto
) {
    suspend operator fun invoke() {
        try {
            viewModel.photoRepository.appealPhoto(
                photoId,
                viewModel.albumId,
                appeal.text
            )
        } catch (e: TaborErrorException) {
            viewModel.showError(e)
            // Returning here stops the wait-for-decision snackbar from showing after a failed
            // appeal.
            return
        }
        try {
            viewModel.sendEvent(
                PhotosUiState.Event.ShowSnackbar(
                    message = viewModel.getString(id = R.string.photo_block_appeal_decision_wait)
                )
            )
        } catch (e: TaborErrorException) {
            viewModel.showError(e)
        }
    }

}
