/*
 * Sets the flag to true each time superlikeSheetRequests changes to a positive count. A count of
 * zero leaves the flag unchanged.
 */
package app.ui.fenbefen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.dramevia.FenbefenNewMainUiState

@Composable
internal fun SetFlagOnExtraEffect(
    state: FenbefenNewMainUiState,
    flag: androidx.compose.runtime.MutableState<Boolean>
) {
    LaunchedEffect(state.superlikeSheetRequests) {
        if (state.superlikeSheetRequests > 0) {
            flag.value = true
        }
    }
}
