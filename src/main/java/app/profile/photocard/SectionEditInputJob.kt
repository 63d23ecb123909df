/*
 * Runs a coroutine tied to the composition that forwards each later text change of the given edit
 * state to onStateChange.
 */
package app.profile.photocard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import input.EditInputState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

@Composable
fun SectionEditInputJob(
    state: EditInputState,
    onStateChange: (String) -> Unit,
) {
    // Reports edits to the caller, skipping the initial value
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect is not restarted when a different state object is passed.
        // distinctUntilChanged drops repeated equal strings.
        snapshotFlow { state.text.toString() }
            .drop(1)
            .distinctUntilChanged()
            .collectLatest { onStateChange(it) }
    }
}
