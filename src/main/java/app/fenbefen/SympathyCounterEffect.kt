package app.fenbefen

import app.dramevia.FenbefenNewMainUiState
import app.dramevia.SympathyAction
import kotlinx.coroutines.CoroutineScope
import fenbefen.search.RangeAction
import fenbefen.search.FenbefenSearchState

internal suspend fun CoroutineScope.sympathyCounterEffect(
    state: FenbefenSearchState,
    uiState: FenbefenNewMainUiState,
    onEvent: (RangeAction) -> Unit,
    onAction: (SympathyAction) -> Unit,
) {
    // Acts only while the cards wait for profiles (an empty stack reads as Loading) with
    // newYouLikedCount above zero: the new likes are dealt and the counter is cleared.
    if (state is FenbefenSearchState.Loading && uiState.newYouLikedCount > 0) {
        onEvent(RangeAction.Reload)
        onAction(SympathyAction.ClearCounter)
    }
}
