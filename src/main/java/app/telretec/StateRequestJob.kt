/*
 * Loads the service state from the server. It sets the initial-loading flag first, then publishes
 * the answer and decides whether polling runs. With likes remaining, it restarts PollingLoopJob in
 * the view model's scope as loadJob. Otherwise it cancels and clears loadJob. On success,
 * forImpression is passed on to showForcedInfoIfNeeded; a server error resets the loading flag and
 * sends an error effect.
 */
package app.telretec

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import links.requestSuspend
import ru.dalmenix.search2.client.commands.services.GetTelreTecStateCommand
import ru.dalmenix.search2.TaborErrorException
import app.fenbefen.model.ServiceTelreTecState

internal class StateRequestJob(
    private val viewModel: FastSympathyViewModel,
    private val forImpression: Boolean,
) {

    suspend fun invokeSuspend() {
        viewModel.makeChange(ServiceTelreTecState.StateChange.ChangeInitialLoading(true))

        try {
            val response: GetTelreTecStateCommand = viewModel.coreTaborClient.requestSuspend(viewModel, GetTelreTecStateCommand())
            val likesRemain = response.likesRemain

            viewModel.makeChange(
                ServiceTelreTecState.StateChange.ChangeServiceState(
                    response.country,
                    response.ageGroup,
                    likesRemain,
                    response.likesTotal,
                    response.lastPurchaseCount,
                    response.lastPurchaseDate
                )
            )

            // A count of zero, or a negative one, takes the else branch, so no polling loop is
            // left behind.
            if (likesRemain > 0) {
                viewModel.metrica.fastSympathyActiveScreenOpened()
                // The earlier loop is cancelled before the new launch, so a repeated load does not
                // leave two loops polling at once.
                viewModel.loadJob?.cancel()
                viewModel.loadJob = viewModel.viewModelScope.launch { PollingLoopJob(viewModel).invokeSuspend(this) }
            } else {
                viewModel.loadJob?.cancel()
                viewModel.loadJob = null
            }

            viewModel.showForcedInfoIfNeeded(forImpression)
        } catch (e: TaborErrorException) {
            viewModel.makeChange(ServiceTelreTecState.StateChange.ChangeInitialLoading(false))
            viewModel.sendEvent(ServiceTelreTecState.UiEffect.ShowError(e.error))
        }
    }

}
