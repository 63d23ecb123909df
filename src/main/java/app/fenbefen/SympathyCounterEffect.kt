package app.fenbefen

import app.dramevia.FenbefenNewMainUiState
import app.dramevia.SympathyAction
import kotlinx.coroutines.CoroutineScope
import fenbefen.search.RangeAction
import fenbefen.search.FenbefenSearchState

private suspend fun CoroutineScope.sympathyCounterEffect(
    state: FenbefenSearchState,
    uiState: FenbefenNewMainUiState,
    onEvent: (RangeAction) -> Unit,
    onAction: (SympathyAction) -> Unit,
) {
    // Acts only while loading with newYouLikedCount above zero. Reload is requested before the
    // counter is cleared.
    if (state is FenbefenSearchState.Loading && uiState.newYouLikedCount > 0) {
        onEvent(RangeAction.Reload)
        onAction(SympathyAction.ClearCounter)
    }
}
