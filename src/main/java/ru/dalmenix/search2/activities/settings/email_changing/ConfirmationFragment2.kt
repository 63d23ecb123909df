/*
 * Extends the email confirmation screen so that tapping the missed view opens an InputDialog for
 * editing the email. The dialog is shown on the parent fragment manager under EMAIL_REQUEST_KEY.
 * The listener registered in onViewCreated on that same manager passes the returned text to
 * onEmailEdited. Registering the listener on every view creation keeps it tied to the current view
 * lifecycle.
 */
package ru.dalmenix.search2.activities.settings.email_changing

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import ru.dalmenix.search.activities.settings.email_changing.ConfirmationFragment
import ru.dalmenix.search2.activities.input_dialog.InputDialog
import ru.dalmenix.search2.showWithResult

class ConfirmationFragment2 : ConfirmationFragment() {
    companion object {
        const val EMAIL_REQUEST_KEY = "EMAIL_REQUEST_KEY"

        /**
         * The code argument may be null. The other two arguments are required.
         */
        fun newInstance(oldEmail: String, email: String, code: String?): ConfirmationFragment2 {
            return ConfirmationFragment2().apply {
                arguments = bundleOf(
                    "OLD_EMAIL_ARG" to oldEmail,
                    "EMAIL_ARG" to email,
                    "CODE_ARG" to code
                )
            }
        }
    }

    override fun onMissedViewClicked(view: View) {
        // A null email is prefilled as an empty string.
        val inputDialog = InputDialog.newInstance(InputDialog.Type.EMAIL_CONFIRM, email.orEmpty())
        inputDialog.showWithResult(parentFragmentManager, null, EMAIL_REQUEST_KEY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener(EMAIL_REQUEST_KEY) { _, bundle ->
            onEmailEdited(InputDialog.getResultText(bundle))
        }
    }
}
