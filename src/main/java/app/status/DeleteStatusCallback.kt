/*
 * Failure shows an error; success marks the view model cleared and closes the screen.
 */
package app.status

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.StatusCommentsRepository

class DeleteStatusCallback(private val viewModel: NewStatusCommentListViewModel) : StatusCommentsRepository.StatusListener {

    override fun onFailure(error: TaborError) {
        viewModel.events.tryEmit(StatusCommentEvent.ShowError(error))
    }

    override fun onSuccess() {
        // Set first, so isCleared is already true by the time the screen closes.
        viewModel.isCleared = true
        viewModel.events.tryEmit(StatusCommentEvent.NavigateBackEvent)
    }
}
