/*
 * Finishes a test visibility request. Either outcome turns off both the repository's loading flag
 * and the view model's loading state. Success copies state.refresh into the test's isPublic, and
 * failure publishes the error to the view model.
 */
package ru.dalmenix.search2.repositories

import app.call.PendingRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PutTestVisibilityCommand

internal class PutTestVisibilityCallback(
    private val repository: TestsRepository,
    private val state: PendingRequest,
    private val command: PutTestVisibilityCommand
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        repository.loading.postValue(false)

        command.updated
        // If the view model has no test, nothing changes here except the loading flags.
        state.viewModel.test?.apply { isPublic = state.refresh }

        state.viewModel.loadingState.value = false
    }

    override fun onFailure(error: TaborError) {
        state.viewModel.errors.value = error
        state.viewModel.loadingState.value = false
        repository.loading.postValue(false)
    }
}
