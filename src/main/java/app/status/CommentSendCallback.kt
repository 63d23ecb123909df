/*
 * Reports a status update's result to the view model: failure becomes a ShowError event, and
 * success copies the sent text into statusText.
 */
package app.status

import kotlinx.coroutines.flow.update
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.StatusCommentsRepository

class CommentSendCallback(private val viewModel: NewStatusCommentListViewModel, private val status: String) : StatusCommentsRepository.StatusListener {

    override fun onFailure(error: TaborError) {
        viewModel.events.tryEmit(StatusCommentEvent.ShowError(error))
    }

    override fun onSuccess() {
        // update applies the copy atomically and keeps every other state field.
        viewModel.state.update { statusUiState ->
            statusUiState.copy(statusText = status)
        }
    }
}
