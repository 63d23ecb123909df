/*
 * Relays expanded.value to onExpandedChange on first composition and again each time the value
 * changes, since the value is the effect key.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

/** Reports the current expanded state. */
@Composable
internal fun AutocompleteDismissEffect(
    onExpandedChange: (Boolean) -> Unit,
    expanded: MutableState<Boolean>
) {
    LaunchedEffect(expanded.value) {
        val value = expanded.value
        onExpandedChange(value)
    }
}
