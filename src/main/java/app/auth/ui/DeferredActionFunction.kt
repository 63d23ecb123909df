/*
 * One function object whose behavior is picked by kind. Kind 0 returns the password field's visual
 * transformation from two boolean states. Any other kind opens the sender's profile from an events
 * fragment and yields Unit. The arguments are cast on each call, so a wrong type fails with
 * ClassCastException only when the function is invoked.
 */
package app.auth.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import systemevents.EventsFragment
import app.vo.EventVO

class DeferredActionFunction(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        // Outcomes: hidden false shows plain text. Hidden true while typing returns
        // LastCharVisibleTransformation. Hidden true and not typing masks every character.
        0 -> {
            val hidden = first as MutableState<Boolean>
            val typing = second as MutableState<Boolean>
            // While a character is being typed, a transformation that keeps it visible is used.
            if (!hidden.value) {
                VisualTransformation.None
            } else if (typing.value) {
                LastCharVisibleTransformation()
            } else {
                PasswordVisualTransformation()
            }
        }
        else -> (second as EventsFragment).run {
            val event = first as EventVO
            // Anonymous events do nothing. Otherwise the fragment is closed before the profile of
            // profileFrom.id is opened. requireActivity throws if the fragment has no activity at
            // that point.
            if (!event.anonymous) {
                close()
                openProfileInfo(requireActivity(), event.profileFrom.id, true)
            }
        }
    }
}
