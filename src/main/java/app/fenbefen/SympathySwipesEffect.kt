/*
 * Requests InitialLoad whenever the Swipes tab is current and the search state is not Done, so
 * repeated calls keep requesting it until Done.
 */
package app.fenbefen

import app.dramevia.LikeListType
import app.dramevia.FenbefenNewMainUiState
import kotlinx.coroutines.CoroutineScope
import fenbefen.search.RangeAction
import fenbefen.search.FenbefenSearchState

private suspend fun CoroutineScope.sympathySwipesEffect(
    uiState: FenbefenNewMainUiState,
    state: FenbefenSearchState,
    onEvent: (RangeAction) -> Unit,
) {
    if (uiState.currentTab == LikeListType.Swipes && state !is FenbefenSearchState.Done) {
        onEvent(RangeAction.InitialLoad)
    }
}
