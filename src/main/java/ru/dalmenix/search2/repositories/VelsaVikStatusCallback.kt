/*
 * Completes a request that changes the velsaVik status and then resumes the coroutine held by
 * ProfileFlowHolder. Both outcomes clear loading first. On success, when velsaVik yields data, its
 * status becomes Progress or Paused according to the progress flag. On failure, the coroutine
 * resumes with a TaborErrorException wrapping the error.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.VelsaVikStatus
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.features.profile_day.ProfileFlowHolder

class VelsaVikStatusCallback(
    val viewModel: ProfileStateHolder,
    val progress: Boolean,
    val continuationHolder: ProfileFlowHolder
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        viewModel.loading.setValue(false)
        val data = viewModel.velsaVik.e()
        if (data != null) {
            data.status = if (progress) VelsaVikStatus.Progress else VelsaVikStatus.Paused
            viewModel.velsaVik.l(data)
        }
        val flow = continuationHolder.flow
        // Only an active continuation is resumed, so a callback arriving after cancellation is
        // ignored.
        if (flow.isActive) {
            flow.resumeWith(Result.success(Unit))
        }
    }

    override fun onFailure(error: TaborError) {
        viewModel.loading.setValue(false)
        val flow = continuationHolder.flow
        if (flow.isActive) {
            flow.resumeWith(Result.failure(TaborErrorException(error)))
        }
    }
}
