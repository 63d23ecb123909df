/*
 * Handles the outcome of registration. On success it records the registration with the profile
 * gender and registration type, then finishes registration. Errors usually set registrationFailed.
 */
package registration2

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.RegistrationRepository

class RegistrationResultCallback(
    private val viewModel: RegistrationViewModel
) : RegistrationRepository.ActivationCallback {
    override fun onSuccess() {
        viewModel.metrica.postRegistered(viewModel.repository.profile.profileInfo.gender, viewModel.registrationType)
        viewModel.onRegistered()
    }

    override fun onError(e: TaborError) {
        // Error 114 always marks registration as failed.
        if (e.hasError(114)) {
            viewModel.registrationFailed.value = true
            return
        }
        // Only error 113 without 114 leaves registrationFailed untouched.
        if (!e.hasError(113)) {
            viewModel.registrationFailed.value = true
        }
    }
    override fun onCancel() {}
}
