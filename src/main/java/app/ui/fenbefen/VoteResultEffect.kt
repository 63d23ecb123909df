/*
 * Requests an initial load whenever mainState.copy is true and the vote state is anything except
 * Ready. The effect reruns when either key changes, so it can fire repeatedly before Ready is
 * reached.
 */
package app.ui.fenbefen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.dramevia.FenbefenNewMainUiState
import fenbefen.search.RangeAction
import fenbefen.search.FenbefenSearchState

@Composable
internal fun VoteResultEffect(
    mainState: FenbefenNewMainUiState,
    voteState: FenbefenSearchState,
    handleEvent: (RangeAction) -> Unit
) {
    LaunchedEffect(mainState.copy, voteState) {
        if (mainState.copy && voteState != FenbefenSearchState.Ready) {
            handleEvent(RangeAction.InitialLoad)
        }
    }
}
