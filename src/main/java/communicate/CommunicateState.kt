/*
 * States of the communicate window; Content carries the profiles to show.
 */
package communicate

import ru.dalmenix.search2.commands.CommunicateSample

/**
 * Sealed state for the communicate window.
 */
sealed interface CommunicateState {
    data object Loading : CommunicateState
    data class Content(val users: List<CommunicateSample.Profile>) : CommunicateState
    data object Empty : CommunicateState
    data object Unavailable : CommunicateState
}
