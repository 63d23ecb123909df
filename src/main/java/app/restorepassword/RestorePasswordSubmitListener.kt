/*
 * Handles the submit click on the new-password screen. It checks both password fields, then the
 * password rules, and only then sends a restore command. Every failed check shows an error and
 * returns without sending. The command goes by email or by phone, depending on the restore data in
 * the fragment's view model, and comes with a matching callback that receives the new password.
 */
package app.restorepassword

import android.view.View
import app.layout.RestoreEmailCallback
import app.layout.RestorePhoneCallback
import mint.dating.R
import ru.dalmenix.search2.client.commands.restore.PutRestorePasswordByEmailCommand
import ru.dalmenix.search2.client.commands.restore.PutRestorePasswordByPhoneCommand
import ru.dalmenix.search2.dialogs.AlertDialogs
import validation.password1ValidationResult

internal class RestorePasswordSubmitListener(
    private val fragment: RestorePasswordNewFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            // Both empty checks run before returning, so both fields can show their error at the
            // same time.
            var needReturn = false
            val password1 = binding.password1Widget.text.trim().toString()
            val password2 = binding.password2Widget.text.trim().toString()
            if (password1.isEmpty()) {
                binding.password1Widget.error = getString(R.string.restore_password_empty_password1_error)
                needReturn = true
            }
            if (password2.isEmpty()) {
                binding.password2Widget.error = getString(R.string.restore_password_empty_password2_error)
                needReturn = true
            }
            if (needReturn) return
            // Only the first field's length is checked: for example, 5 or 27 characters fail,
            // while 6 and 26 pass. The second field must then equal the first.
            if (password1.length !in 6..26) {
                binding.password1Widget.error = getString(R.string.restore_password_length_password1_error)
                return
            }
            if (password1 != password2) {
                AlertDialogs.showError(null, getString(R.string.restore_password_passwords_validation_error))
                    .show(parentFragmentManager, null)
                return
            }

            // Rule validation runs only while the fragment has a context. Without one, this step
            // is skipped and the command is still sent.
            context?.let { context ->
                val errors = password1.password1ValidationResult()
                // Each numeric error code maps to a message, and unknown codes get a generic text.
                // Only the first message is shown.
                val texts = errors.map {
                    when (it) {
                        1 -> context.getString(R.string.password_validation_error_empty)
                        2 -> context.getString(R.string.password_validation_error_no_latin)
                        3 -> context.getString(R.string.password_validation_error_short)
                        4 -> context.getString(R.string.password_validation_error_weak)
                        5 -> context.getString(R.string.password_validation_error_long)
                        else -> context.getString(R.string.password_validation_error_unknown)
                    }
                }
                if (texts.isNotEmpty()) {
                    transitionManager.showErrorText(requireActivity(), texts.first())
                    return
                }
            }

            val restoreViewModel = viewModel.value
            // These restore fields must be filled before this point; a null here throws.
            val useEmail = restoreViewModel.restoreData.useEmail!!
            if (useEmail) {
                val email = restoreViewModel.restoreData.email!!
                val code = restoreViewModel.restoreData.code!!
                restoreViewModel.sendCommand(
                    PutRestorePasswordByEmailCommand(email, code, password1),
                    RestoreEmailCallback(1, restoreViewModel, password1)
                )
                return
            }
            val phone = restoreViewModel.restoreData.phone!!
            val year = restoreViewModel.restoreData.year!!
            val code = restoreViewModel.restoreData.code!!
            // answer and regMethod are passed to the command without a null check.
            val answer = restoreViewModel.restoreData.answer
            val regMethod = restoreViewModel.restoreData.regMethod
            restoreViewModel.sendCommand(
                PutRestorePasswordByPhoneCommand(phone, year, code, password1, answer, regMethod),
                RestorePhoneCallback(2, restoreViewModel, password1)
            )
        }
    }
}
