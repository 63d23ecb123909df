package app.fenbefen

import androidx.lifecycle.viewModelScope
import app.dramevia.ScreenAction
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import ru.dalmenix.search2.repositories.FenbefenRepository

/**
 * Ends a vote sent from the sympathy lists of [viewModel]. A refusal goes to the view model's
 * superlike handling first; one it does not handle is shown as an error.
 */
class VoteRefusalListener(
    private val viewModel: FenbefenMainViewModel,
) : FenbefenRepository.VoteListener {
    override fun onVoterLoaded(voter: SympathyVoteUser) {
        // The vote callback has already stored the vote and the next profile; the lists follow
        // the store, so the screen needs nothing more here.
    }

    override fun onFailure(error: TaborError) {
        if (!viewModel.handleSuperlikeRefusal(error)) {
            viewModel.viewModelScope.launch {
                viewModel.effects.emit(ScreenAction.ShowError(error))
            }
        }
    }
}
