/*
 * Handles the reply to submitting a test answer. A failure hands the error to the view model and
 * turns its loading state off. Success clears the repository's loading flag and asks the view
 * model to reload the test.
 */
package ru.dalmenix.search2.repositories

import app.call.AnswerRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PutTestAnswerCommand

class PutTestAnswerCallback(
    private val owner: TestsRepository,
    private val callback: AnswerRequest,
    private val command: PutTestAnswerCommand
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        callback.viewModel.errors.value = error
        callback.viewModel.loadingState.value = false
        owner.loading.postValue(false)
    }

    override fun onSuccess() {
        owner.loading.postValue(false)
        command.answered
        callback.viewModel.loadTest(true)
    }
}
