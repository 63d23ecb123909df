package registration2

import android.view.View
import androidx.fragment.app.Fragment
import java.util.Locale
import mint.dating.R
import app.restorepassword.RestorePasswordInputFragment
import ru.dalmenix.search2.activities.registration.RegistrationActivity

/**
 * A kind of 0 opens the location step, where the country of the phone is changed. Any other value submits a password restore by
 * email.
 */
class RestoreClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = (fragment as RegistrationPhoneFragment).activity
                (activity as RegistrationActivity).openFragment(RegistrationLocationFragment(), true)
            }
            else -> {
                val fragment = fragment as RestorePasswordInputFragment
                // The email is trimmed and lower-cased in the root locale, so "  User@Mail " is
                // sent as "user@mail".
                val email = fragment.binding.emailInput.text.trim().lowercase(Locale.ROOT)
                // Blank input shows an error and sends no request.
                if (email.isEmpty()) {
                    fragment.binding.emailInput.setError(fragment.getString(R.string.restore_password_empty_email_error))
                } else {
                    // Success moves the view model to the code step for this email; a failure
                    // goes to its email error event.
                    fragment.viewModel.restoreByEmail(email)
                }
            }
        }
    }
}
