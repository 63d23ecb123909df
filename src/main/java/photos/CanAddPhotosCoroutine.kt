/*
 * Asks the events presenter whether another photo may be added and turns each answer into an
 * intent, a dialog event or a toast.
 */
package photos

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mint.dating.R
import photo.upload.PhotosUiState
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.features.events_presenter.EventsPresenter

private class CanAddPhotosCoroutine(private val viewModel: PhotosViewModel) {
    suspend operator fun invoke() {
        try {
            when (viewModel.eventsPresenter.checkAvailability()) {
                EventsPresenter.EventsAvailability.ALLOWED -> {
                    viewModel.postIntent(
                        PhotosUiState.SettingsEventsCompanion.AddPhotoAllowed
                    )
                }
                // LAST does not add a photo directly; it emits ShowAddPhotoDialog, which the event
                // collector in PhotosCollectCoroutine turns into an AlbumDialog.
                EventsPresenter.EventsAvailability.LAST -> {
                    viewModel.sendEvent(
                        PhotosUiState.Event.ShowAddPhotoDialog
                    )
                }
                EventsPresenter.EventsAvailability.BEING_UPDATED -> {
                    // The toast is launched on the main dispatcher in the view model scope, so it
                    // runs apart from this coroutine and is not awaited before invoke returns.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.showToast(R.string.photo_add_checking_error, 80)
                    }
                }
            }
        } catch (e: TaborErrorException) {
            viewModel.showError(e)
        }
    }

}
