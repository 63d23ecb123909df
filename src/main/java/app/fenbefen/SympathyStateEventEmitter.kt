/*
 * Sends RangeAction.Limit through onEvent when the search state is Ready and does nothing for
 * Initial, Loading or Error.
 */
package app.fenbefen

import kotlinx.coroutines.CoroutineScope
import fenbefen.search.RangeAction
import fenbefen.search.FenbefenSearchState

private suspend fun CoroutineScope.sympathyStateEventEmitter(
    state: FenbefenSearchState,
    onEvent: (RangeAction) -> Unit,
) {
    when(state) {
        FenbefenSearchState.Ready -> onEvent(RangeAction.Limit)
        FenbefenSearchState.Initial,
        FenbefenSearchState.Loading,
        is FenbefenSearchState.Error,
        -> Unit
    }
}
