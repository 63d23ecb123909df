package app.restorepassword

import android.util.Patterns
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dialogs.AlertDialogs

/**
 * Error 102 shows a validation alert. Other errors show a support-link dialog when their text
 * contains an email address, and plain error text otherwise. The restore by phone uses the same
 * handling with its own validation error (101) and alert text.
 */
internal class EmailErrorHandler(
    private val fragment: RestorePasswordInputFragment,
    private val validationErrorCode: Int = 102,
    private val validationText: Int = R.string.restore_password_email_validation_error,
) : (TaborError?) -> Unit {
    override fun invoke(taborError: TaborError?) {
        when {
            taborError?.hasError(validationErrorCode) == true -> {
                // The alert needs a context for getString, so a detached fragment shows nothing.
                if (fragment.context != null) {
                    val dialog = AlertDialogs.DialogsFactoryHolder
                        .create(text = fragment.getString(validationText))
                    dialog.show(fragment.parentFragmentManager, null)
                }
            }

            taborError != null -> {
                val errorText = taborError.firstErrorText
                // find() accepts an address anywhere in the message, not only a whole-text match.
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
