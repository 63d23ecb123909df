package communicate

import ru.dalmenix.search2.data.CommunicateUser

/**
 * Sealed state for the communicate window.
 */
sealed interface CommunicateState {
    /**
     * Loading is the default state in DialogsUiState; Content carries the loaded users.
     */
    data object Loading : CommunicateState
    data class Content(val users: List<CommunicateUser>) : CommunicateState
    data object Empty : CommunicateState
    data object Unavailable : CommunicateState
}
