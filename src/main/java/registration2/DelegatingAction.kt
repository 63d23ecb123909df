/*
 * Runs one deferred action chosen by kind: opening FAQ sections from a RegistrationCodeFragment,
 * sending LimitDialogDismissed to a stored event function, or finishing editing on a
 * VelsaVikFragment before opening a screen with source "profile_day".
 */
package registration2

import account.TransitionManager
import kotlin.Unit
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2
import ru.dalmenix.search2.features.profile_day.VelsaVikFragment
import yads.nq0

class DelegatingAction(
    private val kind: Int,
    private val target: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kinds 0 to 2 return Unit; any other kind returns what nq0.g0 gives for the target.
        return when (kind) {
            0 -> run {
                val target = target as RegistrationCodeFragment
                target.transitionManager.openFaqSections(target.requireActivity(), null)
                Unit
            }

            1 -> run {
                val function1 = target as Function1<Any?, Any?>
                function1.invoke(RestorePasswordEvent2.LimitDialogDismissed)
                Unit
            }

            2 -> run {
                target as VelsaVikFragment
                target.finishEditing()
                TransitionManager.openWithSource(target.requireActivity(), "profile_day")
                Unit
            }

            else -> run {
                target as nq0
                nq0.g0(target)
            }
        }
    }
}
