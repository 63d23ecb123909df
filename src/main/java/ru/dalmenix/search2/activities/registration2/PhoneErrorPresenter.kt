/*
 * Turns a phone registration error into a message resource and shows it through
 * RegistrationActivity.showError, after first hiding the view model's progress.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.FlowCollector
import mint.dating.R
import ru.dalmenix.search2.activities.registration.RegistrationActivity

class PhoneErrorPresenter(
    private val activity: RegistrationActivity2
) : FlowCollector<RegistrationViewModel.PhoneRegistrationError> {

    override suspend fun emit(value: RegistrationViewModel.PhoneRegistrationError) {
        activity.viewModel.hideProgress()
        // Unknown maps to the mint "already registered" text, and every other error value maps to
        // the tabor one.
        val messageRes = when (value) {
            RegistrationViewModel.PhoneRegistrationError.Unknown ->
                R.string.activity_registration_phone_already_registered_mint_error
            else -> R.string.activity_registration_phone_already_registered_tabor_error
        }
        RegistrationActivity.showError(activity, messageRes)
    }
}
