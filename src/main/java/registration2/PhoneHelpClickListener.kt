/*
 * Click handler whose kind chooses the behavior. Kind 0 shows a help dialog on the phone step of
 * registration. Any other kind validates the phone and the birth year of a restore-password form
 * and, if both pass, starts restore by phone. Both checks always run, so both fields can show
 * their errors at once.
 */
package registration2

import android.view.View
import androidx.fragment.app.Fragment
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import mint.dating.R
import app.restorepassword.RestorePasswordInputFragment
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.CountryData

class PhoneHelpClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val context = (fragment as RegistrationPhoneFragment).requireContext()
                TaborAlertDialog(context).apply {
                    setIconResource(R.drawable.pic_attention)
                    setMessage(context.getString(R.string.checkPhoneHelpMessage))
                    show()
                }
            }
            else -> {
                val fragment = fragment as RestorePasswordInputFragment
                // -1 marks a year that could not be read; it stays -1 when the text is not an
                // integer.
                var year = -1
                val phone = fragment.binding.phoneInput.getCompletePhone()
                try {
                    year = Integer.parseInt(fragment.binding.birthYearInput.text)
                } catch (e: Exception) {}
                val phoneInputWidget = fragment.binding.phoneInput.binding
                // A country without a known phone format falls back to the Russian format; the !!
                // throws if that entry is missing too.
                val phoneFormat = CountryData.phoneFormats[phoneInputWidget.flagWidget.country] ?: CountryData.phoneFormats[Country.Russia]!!

                // The raw typed text passes when its length lies within ageRange; for example, a
                // range of 10..10 accepts exactly ten characters. The request itself sends
                // getCompletePhone instead.
                val validPhone = phoneFormat.ageRange.let { range ->
                    phoneInputWidget.phoneEditText.text.toString().length in range.first..range.last
                }.also {
                    if (!it) {
                        fragment.binding.phoneInput.setError(fragment.getString(R.string.restore_password_empty_phone_error))
                    }
                }
                // Any parsed non-negative year passes, including 0.
                val validYear = (year >= 0).also {
                    if (!it) {
                        fragment.binding.birthYearInput.setError(fragment.getString(R.string.restore_password_empty_year_error))
                    }
                }
                if (validPhone && validYear) {
                    // The view model asks for the security question first, then for a linked
                    // email, and only then sends the code to the phone.
                    fragment.viewModel.restoreByPhone(phone, year)
                }
            }
        }
    }
}
