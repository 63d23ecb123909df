/*
 * Handles sign-in results during registration: every outcome clears isLoading, success fires
 * successEvent, and an error logs out of the authorization repository before firing errorEvent.
 */
package registration2

import ru.dalmenix.search2.activities.registration.RegistrationViewModel
import ru.dalmenix.search2.repositories.AuthorizationRepository

class CodeRequestCallback2(
    private val viewModel: RegistrationViewModel
) : AuthorizationRepository.SignInCallback {

    override fun onSuccess4() {
        viewModel.isLoading.value = false
        viewModel.successEvent.call()
    }

    override fun onError(error: Exception) {
        viewModel.isLoading.value = false
        viewModel.authorizationRepository.logout()
        viewModel.errorEvent.call()
    }

    override fun onCancel() {
        viewModel.isLoading.value = false
    }
}
