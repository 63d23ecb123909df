/*
 * Reruns form validation on demand and sets the contact-check flag from the resulting phoneStatus.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.update

class RegistrationActivity2ValidateForm(private val viewModel: RegistrationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.let {
            it.contactCheckNeeded.update { false }
            it.validateForm()
            // Unlike the phone and email handlers, this raises the flag for every non-null status
            // other than NotEquals, not just for Weak and NoLatin; null leaves it false.
            when (it.phoneStatus.value) {
                PhoneStatus.NotEquals -> {
                    if (it.emailInput.value.isNotEmpty()) {
                        it.contactCheckNeeded.update { true }
                    }
                }
                null -> {}
                else -> it.contactCheckNeeded.update { true }
            }
        }
    }
}
