/*
 * Clears the flag whenever the superlike purchase count changes to a positive number. Zero or
 * below leaves the flag unchanged.
 */
package app.ui.fenbefen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.dramevia.FenbefenNewMainUiState

@Composable
internal fun ResetFlagEffect(
    state: FenbefenNewMainUiState,
    flag: androidx.compose.runtime.MutableState<Boolean>
) {
    LaunchedEffect(state.superlikePurchases) {
        if (state.superlikePurchases > 0) {
            flag.value = false
        }
    }
}
