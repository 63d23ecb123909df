/*
 * Turns a failed superlike purchase into a ShowError effect on the view model's effect flow, so
 * the screen can show the given error.
 */
package app.fenbefen

import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.client.api.TaborError
import app.dramevia.FenbefenMainEffect

// Reports a failed superlike purchase to the screen.
class BuySuperlikeFailureContinuation(
    private val viewModel: FenbefenMainViewModel,
    private val error: TaborError,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.effectFlow.emit(FenbefenMainEffect.ShowError(error))
    }
}
