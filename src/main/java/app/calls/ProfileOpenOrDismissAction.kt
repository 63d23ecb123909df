/*
 * Holds its inputs untyped and casts them only when invoked. A kind given arguments of the wrong
 * types therefore fails with a ClassCastException at click time, not when the action is built.
 */
package app.calls

import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.data.CallHistoryWithProfileData

// Kind 0 opens the caller's profile; any other kind clears the first state and resets the second.
class ProfileOpenOrDismissAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val ownerscreen = first as CallHistoryFragment
                val callHistoryData = second as CallHistoryWithProfileData
                // requireActivity throws if the fragment is no longer attached when the row is
                // tapped.
                ownerscreen.transitionManager.openProfileInfo(ownerscreen.requireActivity(), callHistoryData.profileData.id, true)
            }
            else -> {
                val clearedState = first as MutableState<Any?>
                val resetState = second as MutableState<Any?>
                clearedState.value = null
                // Erasure lets any value in; the reset value stored is a Long zero.
                resetState.value = 0L
            }
        }
    }
}
