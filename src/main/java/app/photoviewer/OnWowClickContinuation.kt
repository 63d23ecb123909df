/*
 * Votes 5 on the current photo and does nothing when there is no photoIdent. A successful vote
 * emits no event.
 */
package app.photoviewer

import kotlinx.coroutines.CoroutineScope
import app.photoviewer.PhotoViewerEvent.ShowError
import ru.dalmenix.search2.client.api.TaborError

class OnWowClickContinuation(private val viewModel: NewPhotoViewerViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val photoIdent = viewModel.photoIdent ?: return
        try {
            viewModel.repository.votePhoto(photoIdent, 5)
        } catch (throwable: Throwable) {
            val tError = TaborError.wrap(throwable)
            // Error code 107 sets wowDontAsk instead of showing an error, and every other error
            // emits ShowError.
            if (tError.hasError(107)) {
                viewModel.wowDontAsk.value = true
            } else {
                viewModel.state.emit(ShowError(tError))
            }
        }
    }
}
