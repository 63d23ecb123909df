/*
 * Handles the result of a phone code request for the country it was built with. On success it
 * stores that country and the repository's phone code and example, then signals success. Errors
 * and cancels clear the progress flag.
 */
package registration2

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.repositories.RegistrationRepository

class CodeRequestCallback(
    private val viewModel: RegistrationViewModel,
    private val country: Country
) : RegistrationRepository.ActivationCallback {
    override fun onSuccess() = viewModel.run {
        phoneCountry.value = country
        phoneCode.value = repository.phoneCountryCode
        phoneExample.value = repository.phoneExample
        progress.value = false
        // Progress is cleared before success is posted.
        codeRequestSuccess.postValue(null)
    }
    override fun onError(e: TaborError) = viewModel.run {
        progress.value = false
        codeRequestError.postValue(e)
    }
    /**
     * A cancel only ends progress and posts no event.
     */
    override fun onCancel() {
        viewModel.progress.value = false
    }
}
