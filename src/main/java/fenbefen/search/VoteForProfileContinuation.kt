package fenbefen.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

internal fun FenbefenSearchViewModel.voteForProfile(
    voteType: SympathyVoteType
) {
    viewModelScope.launch {
        val state = stateFlow.value
        var voteUser: SympathyVoteUser? = null

        // only the dialog content state accepts a vote
        if (state is SearchState.DialogContentState) {
            // The voted user is captured before the state advances past them.
            voteUser = state.currentVoteUser()

            // the next profile becomes the current one; without a next profile the current one is cleared
            val newState = if (state.nextProfile != null) {
                // Example: next N, queue [A, B] becomes current N, next A, queue [B].
                state.copy(
                    nextProfile = state.queue.firstOrNull(),
                    queue = state.queue.drop(1),
                    currentProfile = state.nextProfile
                )
            } else {
                // The queue is left untouched here.
                state.copy(
                    currentProfile = null
                )
            }
            stateFlow.value = newState
        }

        // A vote is sent only when a dialog content state supplied a user.
        if (voteUser != null) {
            voteRequests.trySend(VoteData(voteUser, voteType))
        }
    }
}
