/*
 * Asks for profile details of the current user when they are missing.
 */
package fenbefen.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Returns quietly when the state is not done or has no current user; the trySend result is
 * ignored.
 */
internal fun FenbefenSearchViewModel.requestInfo() {
    viewModelScope.launch {
        val voteState = stateFlow.value.asDone() ?: return@launch
        val currentUser = voteState.findCurrentUser() ?: return@launch
        if (currentUser.profileInfo == null) {
            conflatedEvents.trySend(currentUser.id)
        }
    }
}
