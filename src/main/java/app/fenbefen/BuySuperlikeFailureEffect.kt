/*
 * Forwards a TaborError to the view model's effects flow as a ScreenAction.ShowError, suspending
 * until emit returns.
 */
package app.fenbefen

import app.dramevia.ScreenAction
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.client.api.TaborError

private suspend fun CoroutineScope.buySuperlikeFailureEffect(
    viewModel: FenbefenMainViewModel,
    error: TaborError,
) {
    viewModel.effects.emit(ScreenAction.ShowError(error))
}
