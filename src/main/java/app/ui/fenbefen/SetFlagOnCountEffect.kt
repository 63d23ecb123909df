/*
 * Sets the promo flag to true whenever superlikeExhaustedRequests changes to a value above zero.
 * Because the effect is keyed on the count, each increase fires it again.
 */
package app.ui.fenbefen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.dramevia.FenbefenNewMainUiState

@Composable
internal fun SetFlagOnCountEffect(
    mainState: FenbefenNewMainUiState,
    shownSuperLikePromo: androidx.compose.runtime.MutableState<Boolean?>
) {
    LaunchedEffect(mainState.superlikeExhaustedRequests) {
        if (mainState.superlikeExhaustedRequests > 0) {
            shownSuperLikePromo.value = true
        }
    }
}
