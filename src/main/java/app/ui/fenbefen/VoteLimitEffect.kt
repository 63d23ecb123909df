/*
 * Reloads the stack when VIP status turns on after voting is Done. The flag holds the isVip value
 * from the previous run, so going from false to true while Done sends Reload.
 */
package app.ui.fenbefen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.dramevia.FenbefenNewMainUiState
import fenbefen.search.RangeAction
import fenbefen.search.FenbefenSearchState

@Composable
internal fun VoteLimitEffect(
    mainState: FenbefenNewMainUiState,
    voteState: FenbefenSearchState,
    handleEvent: (RangeAction) -> Unit,
    flag: androidx.compose.runtime.MutableState<Boolean>
) {
    LaunchedEffect(mainState.isVip, voteState) {
        if (mainState.isVip && !flag.value && voteState is FenbefenSearchState.Done) {
            handleEvent(RangeAction.Reload)
        }
        // Written after the check, so the next run compares against this run's VIP value.
        flag.value = mainState.isVip
    }
}
