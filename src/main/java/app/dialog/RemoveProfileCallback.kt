/*
 * Forwards the repository's cancel-removal result to RemoveProfileViewModel. On both success and
 * error it sets inProgress back to true, which allows a new request, then posts successEvent or
 * errorEvent.
 */
package app.dialog

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.RegistrationRepository

/**
 * Результат отмены удаления анкеты
 */
internal class RemoveProfileCallback(
    private val viewModel: RemoveProfileViewModel
) : RegistrationRepository.RegistrationCallback {
    override fun success() {
        viewModel.inProgress.value = true
        viewModel.successEvent.postValue(null)
    }

    override fun onError(error: TaborError) {
        viewModel.inProgress.value = true
        viewModel.errorEvent.postValue(error)
    }
}
