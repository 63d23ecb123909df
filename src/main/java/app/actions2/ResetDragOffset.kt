/*
 * Sets the shared drag offset back to zero, which recomposes anything that reads this state.
 */
package app.actions2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class ResetDragOffset(val offsetState: MutableState<Float>) {
    suspend operator fun invoke(scope: CoroutineScope, target: Offset) {
        offsetState.value = 0f
    }
}
