/*
 * Copies limits.exhausted into the flag the first time non-null limits arrive. Once the flag holds
 * any value, including false, later limits do not change it.
 */
package app.ui.fenbefen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.dramevia.FenbefenNewMainUiState

@Composable
internal fun SuperlikeLimitEffect(
    state: FenbefenNewMainUiState,
    shownSuperLikeLimit: androidx.compose.runtime.MutableState<Boolean?>
) {
    LaunchedEffect(state.superlikeLimits) {
        val limits = state.superlikeLimits
        if (shownSuperLikeLimit.value == null && limits != null) {
            shownSuperLikeLimit.value = limits.exhausted
        }
    }
}
