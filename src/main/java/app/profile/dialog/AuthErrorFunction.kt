/*
 * Kind 0 sends a possibly null TaborError to the fragment's transition manager, which shows it for
 * that fragment. Any other kind returns a RestorePasswordState copy that holds the edited email
 * with its error and error text cleared.
 */
package app.profile.dialog

import restore.RestorePasswordState
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent
import ru.dalmenix.search2.client.api.TaborError

class AuthErrorFunction(
    val kind: Int,
    val arg: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val k = arg as AuthActivitiesFragment
                val e1 = p1 as TaborError?
                val a = k.transitionManager
                a.showFragmentError(k, e1)
                return Unit
            }
            else -> {
                val e = arg as RestorePasswordEvent.EmailChanged
                val state = p1 as RestorePasswordState
                return state.copy(
                    email = e.email,
                    emailError = null,
                    emailErrorText = null,
                )
            }
        }
    }
}
