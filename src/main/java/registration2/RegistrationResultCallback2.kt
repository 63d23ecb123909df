/*
 * Receives the result of account activation during registration. Success reports the registration
 * to the metrics repository with the profile's gender, falling back to Gender.Unknown when the
 * profile or its info is missing, then calls onRegistered. Every outcome clears the loading flag,
 * and errors are sorted into the error set, a retry flag or unknownError.
 */
package registration2

import app.util.SetUtils
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.structures.enums.Gender

class RegistrationResultCallback2(
    private val viewModel: RegistrationViewModel
) : RegistrationRepository.ActivationCallback {

    override fun onSuccess() {
        viewModel.metricaRepository.postRegistered(
            viewModel.registrationRepository.getProfile()?.profileInfo?.gender ?: Gender.Unknown,
            viewModel.source
        )
        viewModel.onRegistered()
        // Cleared after onRegistered, so code run synchronously inside onRegistered still sees
        // isLoading as true.
        viewModel.isLoading.value = false
    }

    override fun onError(error: TaborError) {
        val errors = viewModel.errorSet
        viewModel.isLoading.value = false
        // Server codes 102 and 105 replace the whole error set with the too-many-tries or the
        // invalid-code error. 103 requests a retry, and anything else goes to unknownError.
        if (error.hasError(102)) {
            errors.value = SetUtils.singletonSet(RegistrationViewModel.ERROR_MAX_TRIES_CODE)
        } else if (error.hasError(105)) {
            errors.value = SetUtils.singletonSet(RegistrationViewModel.ERROR_INVALID_CODE)
        } else if (error.hasError(103)) {
            // Only the retry flag changes here; errorSet keeps its previous codes.
            viewModel.retryRequired.value = true
        } else {
            viewModel.unknownError.value = error
        }
    }

    override fun onCancel() {
        viewModel.isLoading.value = false
    }
}
