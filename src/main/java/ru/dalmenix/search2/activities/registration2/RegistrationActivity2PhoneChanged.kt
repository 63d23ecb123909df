/*
 * Stores a new phone number, revalidates the form and raises the contact-check flag when
 * phoneStatus is Weak or NoLatin, or NotEquals with a non-empty email.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.update

class RegistrationActivity2PhoneChanged(private val viewModel: RegistrationViewModel) : (String) -> Unit {
    override fun invoke(phone: String) {
        viewModel.let {
            it.phoneInput.update { phone }
            // Reset before validateForm so that only the status computed for this input can raise
            // the flag again.
            it.contactCheckNeeded.update { false }
            it.validateForm()
            // Any other status, including null, leaves the flag false.
            if (it.phoneStatus.value == PhoneStatus.Weak || it.phoneStatus.value == PhoneStatus.NoLatin) {
                it.contactCheckNeeded.update { true }
            } else if (it.phoneStatus.value == PhoneStatus.NotEquals && it.emailInput.value.isNotEmpty()) {
                it.contactCheckNeeded.update { true }
            }
        }
    }
}
