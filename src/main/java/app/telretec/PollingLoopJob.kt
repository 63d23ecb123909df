/*
 * Polls the server every three seconds for the service counters and feeds each answer into the
 * view model's state as a counters change. The loop ends when the given scope is no longer active,
 * or when the state reports nothing remaining. In the second case it cancels the view model's load
 * job, which is the job StateRequestJob launches this loop in.
 */
package app.telretec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import links.requestSuspend
import ru.dalmenix.search2.client.commands.services.GetTelreTecStateCommand
import ru.dalmenix.search2.TaborErrorException
import app.fenbefen.model.ServiceTelreTecState

internal class PollingLoopJob(
    private val viewModel: FastSympathyViewModel,
) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        while (true) {
            if (!scope.isActive) return
            // The wait comes before each request, so the first poll happens three seconds after
            // the loop starts.
            delay(3 * 1000)
            val currentState = viewModel.stateFlow.value
            if (!currentState.hasRemaining) {
                viewModel.loadJob?.cancel()
                return
            }
            // Without a network connection the round is skipped, not ended, and a server error is
            // swallowed, so the next round simply tries again.
            if (currentState.isNetworkConnectionAvailable) {
                try {
                    val response: GetTelreTecStateCommand = viewModel.coreTaborClient
                        .requestSuspend(viewModel, GetTelreTecStateCommand())
                    viewModel.makeChange(
                        ServiceTelreTecState.StateChange.ChangeCounters(
                            remaining = response.likesRemain,
                            likesTotal = response.likesTotal,
                            lastPurchaseCount = response.lastPurchaseCount,
                            lastPurchaseDate = response.lastPurchaseDate,
                        )
                    )
                } catch (e: TaborErrorException) {
                    //do nothing
                }
            }
        }
    }

}
