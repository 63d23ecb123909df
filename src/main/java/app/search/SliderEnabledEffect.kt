/*
 * Calls enabled(false) whenever det is false at first composition or after it changes; true does
 * nothing.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun SliderEnabledEffect(
    det: Boolean,
    enabled: (Boolean) -> Unit
) {
    LaunchedEffect(det) {
        if (!det) {
            enabled(false)
        }
    }
}
