/*
 * Implements a one-argument callback whose body is chosen by caseIndex. It either shows an error
 * through a navigator or updates progress visibility on a screen's binding.
 */
package app.dialog

import android.view.View
import app.handlers2.InvisibleSettingsFragment
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordActivity
import ru.dalmenix.search2.client.api.TaborError

class VisibilityCallback(
    private val caseIndex: Int,
    private val captured: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            // Hands the error to the navigator, which shows its text on this dialog.
            0 -> {
                val removeProfileDialog = captured as LicenseSystem2
                val taborError = value as TaborError
                removeProfileDialog.navigator.showFragmentErrorText(removeProfileDialog, taborError)
            }

            // Both progress views follow the view model's progressVisible value rather than the
            // argument. A null value counts as hidden, and the overlay becomes GONE.
            1 -> {
                val activity = captured as RestorePasswordActivity
                val enabled = value as Boolean?
                activity.binding.progressOverlay.visibility = if (activity.viewModel.progressVisible.value == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                activity.binding.progressView.setVisible(activity.viewModel.progressVisible.value == true)
            }

            else -> {
                // A null value counts as false, so the progress view is hidden.
                val fragment = captured as InvisibleSettingsFragment
                val value = value as Boolean?
                fragment.binding.progressView.setVisible(value == true)
            }
        }
    }
}
