/*
 * Click listener that chooses its action by an integer kind. Kind 0 runs the click callback of a
 * UserPhotoHeartsView. Any other kind treats the target as a PasswordSettingsFragment and
 * validates its password form. PasswordValidator runs first, and only when it returns no codes are
 * the fields checked for emptiness, matching confirmation and length. A PutUserPasswordCommand is
 * sent or queued only if every check passed.
 */
package app.ui3

import android.view.View
import app.settings.PasswordChangeCallback
import app.settings.PasswordSettingsFragment
import mint.dating.R
import ru.dalmenix.search2.activities.hearts.UserPhotoHeartsView
import ru.dalmenix.search2.client.commands.settings.PutUserPasswordCommand

class ClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        // The target is cast without a check for each kind, so a kind that does not match its
        // target throws ClassCastException on click.
        when (kind) {
            0 -> {
                (target as UserPhotoHeartsView).clickCallback?.invoke()
            }
            else -> {
                val settings = target as PasswordSettingsFragment
                var canSend = true
                val service = settings.service
                val password = settings.binding.passwordField.text.trim()
                val password_status = PasswordValidator.validate(password)
                // An empty result means the validator raised no codes. The checks below then mark
                // every blank field with an error instead of stopping at the first one.
                if(password_status.isEmpty()){
                    if (settings.binding.passwordField.text.trim().isEmpty()) {
                        canSend = false
                        settings.binding.passwordField.setError(settings.getString(R.string.settings_user_password_empty_field_error))
                    }
                    if (settings.binding.passwordConfirmationField.text.trim().isEmpty()) {
                            canSend = false
                        settings.binding.passwordConfirmationField.setError(settings.getString(R.string.settings_user_password_empty_field_error))
                    }
                    if (settings.binding.phoneField.text.trim().isEmpty()) {
                            canSend = false
                        settings.binding.phoneField.setError(settings.getString(R.string.settings_user_password_empty_field_error))
                    }
                    // Equality and length are checked only when all three fields are filled. The
                    // comparison uses the trimmed text converted to strings.
                    if (canSend) {
                        if (settings.binding.passwordField.text.trim().toString() != settings.binding.passwordConfirmationField.text.trim().toString()) {
                            canSend = false
                            service.showErrorRes(
                                settings.requireActivity(),
                                R.string.settings_user_password_password_not_equals_error
                            )
                        }
                        if (canSend){
                            // The trimmed length must be between 6 and 26 inclusive. For example,
                            // 5 or 27 characters puts a format error on the password field.
                            if(settings.binding.passwordField.text.trim().length<6 || settings.binding.passwordField.text.trim().length>26){
                                canSend = false
                                settings.binding.passwordField.setError(settings.getString(R.string.settings_user_password_invalid_format_field_error))
                            }
                        }
                    }
                }
                else{
                    // Each returned code shows its own message, so several can appear at once.
                    // Codes outside 1 to 5 show nothing, but the line after the loop still blocks
                    // sending.
                    for(status in password_status){
                        when(status){
                            1 -> service.showErrorRes(
                                settings.requireActivity(),
                                R.string.password_validation_error_empty
                            )
                            2 -> service.showErrorRes(
                                settings.requireActivity(),
                                R.string.password_validation_error_no_latin
                            )
                            3 -> service.showErrorRes(
                                settings.requireActivity(),
                                R.string.password_validation_error_short
                            )
                            4 -> service.showErrorRes(
                                settings.requireActivity(),
                                R.string.password_validation_error_weak
                            )
                            5 -> service.showErrorRes(
                                settings.requireActivity(),
                                R.string.password_validation_error_long
                            )
                        }
                    }
                    canSend=false
                }

                if (canSend) {
                    val command = PutUserPasswordCommand()
                    // All three values are sent trimmed, and the callback is built with the
                    // fragment itself.
                    command.password = settings.binding.passwordField.text.trim()
                    command.passwordConfirmation = settings.binding.passwordConfirmationField.text.trim()
                    command.phone = settings.binding.phoneField.text.trim()
                    settings.sendOrQueue(command, true, PasswordChangeCallback(settings))
                }
            }
        }
    }
}
