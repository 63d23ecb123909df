/*
 * Handles a repeat-test request. On failure it posts the error to the holder's view model and
 * clears both loading flags. On success it clears the repository's loading flag and reloads the
 * test.
 */
package ru.dalmenix.search2.repositories

import app.call.VisibilityRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.RepeatTestCommand

internal class RepeatTestCallback(
    val owner: TestsRepository,
    val holder: VisibilityRequest,
    val command: RepeatTestCommand
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        val viewModel = holder.viewModel
        viewModel.errors.setValue(error)
        viewModel.loadingState.setValue(false)
        owner.loading.postValue(false)
    }

    override fun onSuccess() {
        owner.loading.postValue(false)
        command.repeated
        holder.viewModel.loadTest(true)
    }

}
