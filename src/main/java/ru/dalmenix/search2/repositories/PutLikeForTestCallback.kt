/*
 * Handles the reply to a like request for a test. On success it reloads the test through the view
 * model. On failure it reports the error and clears the view model's loading state. Either way,
 * the repository's loading flag is cleared.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PutLikeForTestCommand
import app.call.LikeRequest

class PutLikeForTestCallback(
    private val owner: TestsRepository,
    private val holder: LikeRequest,
    private val command: PutLikeForTestCommand,
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        owner.loading.postValue(false)
        command.put
        // Passes true to loadTest after the like is stored.
        holder.viewModel.loadTest(true)
    }

    override fun onFailure(error: TaborError) {
        holder.viewModel.errors.value = error
        holder.viewModel.loadingState.value = false
        owner.loading.postValue(false)
    }
}
