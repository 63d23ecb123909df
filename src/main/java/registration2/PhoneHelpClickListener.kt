package registration2

import android.view.View
import androidx.fragment.app.Fragment
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import kotlin.jvm.internal.Ref
import mint.dating.R
import app.restorepassword.RestoreByEmailAction
import restorepassword.RestoreFallbackAction
import app.restorepassword.RestorePasswordInputFragment
import app.restorepassword.RestoreQuestionCallback
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordQuestionCommand
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.CountryData

/**
 * A kind of 0 shows the phone help dialog. Any other value validates the phone and year and starts
 * a phone-based restore.
 */
class PhoneHelpClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val context = (fragment as RegistrationPhoneFragment).requireContext()
                TaborAlertDialog(context).apply {
                    setHeaderIcon(R.drawable.pic_attention)
                    setMessage(context.getString(R.string.checkPhoneHelpMessage))
                    show()
                }
            }
            else -> {
                val fragment = fragment as RestorePasswordInputFragment
                // -1 marks a missing year and fails validYear below.
                var year = -1
                val phone = fragment.binding.phoneInput.completePhone
                try {
                    year = Integer.parseInt(fragment.binding.yearFrame.text)
                } catch (e: Exception) {}
                val phoneInputWidget = fragment.binding.phoneInput.binding
                // A country with no phone format falls back to the Russia format. The !! assumes
                // that entry exists.
                val phoneFormat = CountryData.phoneFormats[phoneInputWidget.countrySelect.getCountry()] ?: CountryData.phoneFormats[Country.Russia]!!

                // The raw text length of the phone field is checked against the inclusive range.
                // For a range of 10..11, lengths 10 and 11 pass and 9 fails.
                val validPhone = phoneFormat.lengthRange.let { range ->
                    phoneInputWidget.phoneEdit.text.toString().length in range.first..range.last
                }.also {
                    if (!it) {
                        fragment.binding.phoneInput.setError(fragment.getString(R.string.restore_password_empty_phone_error))
                    }
                }
                // Both checks run before they are combined, so phone and year errors can show at
                // the same time.
                val validYear = (year >= 0).also {
                    if (!it) {
                        fragment.binding.yearFrame.setError(fragment.getString(R.string.restore_password_empty_year_error))
                    }
                }
                if (validPhone && validYear) {
                    val viewModel = fragment.viewModel
                    // the action reaches itself through this holder
                    val restoreByEmailAction = Ref.ObjectRef<Any?>()
                    restoreByEmailAction.element = RestoreByEmailAction(year, phone, restoreByEmailAction, viewModel)
                    // The fallback action gets the same holder as the email action, so both refer
                    // to the same instance.
                    val fallbackAction = RestoreFallbackAction(year, phone, restoreByEmailAction, viewModel)
                    val data = GetRestorePasswordQuestionCommand(phone, year)
                    // The security question is requested first, and the fallback action is handed
                    // to its callback.
                    viewModel.execute(data, RestoreQuestionCallback(data, viewModel, phone, year, fallbackAction))
                }
            }
        }
    }
}
