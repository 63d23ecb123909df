/*
 * Runs one of two help actions when invoked: kind 0 opens the FAQ sections from a
 * RegistrationPhoneFragment, and any other kind sends NeedHelpClicked to a RestorePasswordEvent2
 * handler.
 */
package registration2

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2

class ActionInvoker(
    private val kind: Int,
    private val target: Any
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = target as RegistrationPhoneFragment
                fragment.transition.openFaqSections(fragment.requireActivity(), null)
            }

            else -> {
                (target as (RestorePasswordEvent2) -> Unit).invoke(RestorePasswordEvent2.NeedHelpClicked)
            }
        }
    }

}
