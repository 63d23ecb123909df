/*
 * Hides the voice recorder once the drag offset passes the threshold in either direction.
 */
package app.chat.ui

import ru.dalmenix.search2.core_ui.components.chat.RecordingState

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.math.abs

class VoiceRecordingSwipeHideEffect(
    private val threshold: Float,
    private val onHide: () -> Unit,
    private val offset: MutableFloatState,
    private val visibilityState: MutableState<RecordingState>
) {
    suspend fun run() {
        // With threshold 100, an offset of -120 hides but exactly 100 does not.
        if (abs(offset.floatValue) > threshold) {
            onHide()
            visibilityState.value = RecordingState.Hidden
        }
    }
}
