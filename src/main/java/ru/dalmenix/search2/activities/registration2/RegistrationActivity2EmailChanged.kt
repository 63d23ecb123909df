package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.update

class RegistrationActivity2EmailChanged(private val viewModel: RegistrationViewModel) : (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.let {
            it.emailInput.update { email }
            it.contactCheckNeeded.update { false }
            it.validateForm()
            // Only a NotEquals phone status with a non-empty email raises the check again.
            if (it.phoneStatus.value == PhoneStatus.NotEquals && it.emailInput.value.isNotEmpty()) {
                it.contactCheckNeeded.update { true }
            }
        }
    }
}
