/*
 * Wraps one of two click actions in a no-argument function object. The integer kind picks the
 * branch, and the untyped target and argument are cast to whatever that branch needs.
 */
package app.photoviewer2

import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.activities.calls.CallBlacklistFragment
import ru.dalmenix.search2.data.CallPermissionWithProfileData

private class PhotoHeaderAction(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            ACTION_WOW -> {
                // Kind ACTION_WOW expects both values to be Boolean MutableStates, and it toggles
                // the wow flag only while the like flag is set.
                val isLiked = target as MutableState<Boolean>
                val isWowAnimationPlaying = argument as MutableState<Boolean>
                if (isLiked.value) {
                    isWowAnimationPlaying.value = !isWowAnimationPlaying.value
                }
            }
            else -> {
                // Any other kind expects a CallBlacklistFragment target and call data argument. A
                // mismatched type makes these casts throw ClassCastException.
                val fragment = target as CallBlacklistFragment
                val callData = argument as CallPermissionWithProfileData
                fragment.dialogDelegate
                    .openProfileInfo(fragment.requireActivity(), callData.profileData.id, true)
            }
        }
    }
}

private const val ACTION_WOW = 0
