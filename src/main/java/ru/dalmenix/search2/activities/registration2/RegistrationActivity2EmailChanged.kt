/*
 * Stores a new email, reruns form validation and then decides from the resulting phoneStatus
 * whether the contact check should be shown.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.update

class RegistrationActivity2EmailChanged(private val viewModel: RegistrationViewModel) : (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.let {
            it.emailInput.update { email }
            // Cleared before validateForm so a true left from an earlier edit cannot survive when
            // the new status no longer calls for it.
            it.contactCheckNeeded.update { false }
            // phoneStatus is read only after this call, so it reflects the new email.
            it.validateForm()
            // Weak or NoLatin raises the check again; NotEquals raises it only with a non-empty email.
            if (it.phoneStatus.value == PhoneStatus.Weak || it.phoneStatus.value == PhoneStatus.NoLatin) {
                it.contactCheckNeeded.update { true }
            } else if (it.phoneStatus.value == PhoneStatus.NotEquals && it.emailInput.value.isNotEmpty()) {
                it.contactCheckNeeded.update { true }
            }
        }
    }
}
