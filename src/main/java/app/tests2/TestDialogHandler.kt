/*
 * Holds one of several unrelated callbacks, chosen by kind, that receive a single argument. Kind 0
 * shows or hides the passed-tests progress view. Kind 1 sends a profile click to a stored
 * function. Kind 2 shows the wrong-number alert on the phone-change screen, and kinds 3 and above
 * pass the argument on to the b76 or o80 helpers.
 */
package app.tests2

import ru.dalmenix.search2.activities.settings.phone.ChangePhoneFragment
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import app.guest.callbacks.ProfileClickAction
import mint.dating.R
import ru.dalmenix.search2.data.ProfileData
import yads.b76
import yads.k80
import yads.o80
import yads.u66

class TestDialogHandler(private val kind: Int, private val value: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val owner = value as PassedTestsFragment
                val loading = p1 as Boolean?
                owner.binding.progressView.setVisible(loading == true)
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val function = value as Function1<Any?, Unit>
                val id = (p1 as ProfileData).id
                // The profile is reduced to its id before it is wrapped, so the function receives
                // the id and not the profile data.
                function.invoke(ProfileClickAction(id))
            }
            2 -> {
                val fragment = value as ChangePhoneFragment
                // requireContext throws if the fragment is not attached when the callback runs.
                val dialog = TaborAlertDialog(fragment.requireContext())
                dialog.setTitleText(fragment.getString(R.string.change_phone_wrong_number_error_title))
                dialog.setMessage(fragment.getString(R.string.change_phone_wrong_number_error))
                dialog.setHeaderIcon(R.drawable.pic_attention)
                dialog.show()
            }
            3 -> {
                b76.a(value as b76, p1 as u66)
            }
            else -> {
                o80.a(value as k80, p1 as Throwable)
            }
        }
    }
}
