package app.restorepassword

import android.util.Patterns
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dialogs.AlertDialogs

/**
 * Errors of the restore by phone: error 101 shows the phone validation alert. Other errors show a
 * support-link dialog when their text contains an email address, and plain error text otherwise.
 */
internal class PhoneErrorHandler(private val fragment: RestorePasswordInputFragment) : (TaborError?) -> Unit {
    override fun invoke(taborError: TaborError?) {
        when {
            taborError?.hasError(101) == true -> {
                // The alert needs a context for getString, so a detached fragment shows nothing.
                if (fragment.context != null) {
                    val dialog = AlertDialogs.DialogsFactoryHolder
                        .create(text = fragment.getString(R.string.restore_password_phone_validation_error))
                    dialog.show(fragment.parentFragmentManager, null)
                }
            }

            taborError != null -> {
                val errorText = taborError.firstErrorText
                if (errorText != null && Patterns.EMAIL_ADDRESS.matcher(errorText).find()) {
                    fragment.showEmailLinkDialog(errorText)
                } else {
                    fragment.transition.showFragmentErrorText(fragment, taborError)
                }
            }

            else -> fragment.transition.showFragmentErrorText(fragment, taborError)
        }
    }
}
