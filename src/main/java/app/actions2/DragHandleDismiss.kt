package app.actions2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class DragHandleDismiss(val minOffset: Float, val maxOffset: Float, val onDismiss: (ContentKind, (() -> Unit)?) -> Unit, val offsetState: MutableState<Float>) {
    suspend operator fun invoke(scope: CoroutineScope, velocity: Float) {
        // Dismiss when the handle was dragged far enough or released fast enough
        if ((offsetState.value >= minOffset) || (velocity >= maxOffset)) {
            onDismiss(ContentKind.DragHandle, null)
        }
        // Resets even after a dismiss so the handle never stays displaced.
        offsetState.value = 0f
    }
}
