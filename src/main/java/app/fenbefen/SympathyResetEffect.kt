/*
 * Acts when isVip is true, wasShown is false and uiState.copy is set: superlike limits are
 * refreshed, Reload goes to onEvent, and also to onOpen if the search is Ready.
 */
package app.fenbefen

import androidx.compose.runtime.MutableState
import app.dramevia.FenbefenNewMainUiState
import app.dramevia.SympathyAction
import kotlinx.coroutines.CoroutineScope
import fenbefen.search.RangeAction
import fenbefen.search.FenbefenSearchState

// Сбрасываем состояние данных при появлении Vip (после его отсутствия)
private suspend fun CoroutineScope.sympathyResetEffect(
    uiState: FenbefenNewMainUiState,
    onAction: (SympathyAction) -> Unit,
    onEvent: (RangeAction) -> Unit,
    state: FenbefenSearchState,
    onOpen: (RangeAction) -> Unit,
    wasShown: MutableState<Boolean>,
) {
    if (uiState.isVip && !wasShown.value && uiState.copy) {
        onAction(SympathyAction.RefreshSuperlikeLimits)
        val open = RangeAction.Reload
        onEvent(open)
        when (state) {
            FenbefenSearchState.Ready -> onOpen(open)
            FenbefenSearchState.Initial,
            FenbefenSearchState.Loading,
            is FenbefenSearchState.Error,
            -> Unit
        }
    }
    // Written on every call, so wasShown holds the last isVip seen and the refresh runs once per
    // false-to-true change.
    wasShown.value = uiState.isVip
}
