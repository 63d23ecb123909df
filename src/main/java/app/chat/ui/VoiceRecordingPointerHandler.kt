package app.chat.ui

import ru.dalmenix.search2.core_ui.components.chat.RecordingState

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange

/**
 * Detects a long press that starts voice recording and tracks the horizontal drag that follows it.
 */

class VoiceRecordingPointerHandler(
    private val isRecording: MutableState<Boolean>,
    private val dragOffset: MutableFloatState,
    private val recordState: MutableState<RecordingState>,
) : PointerInputEventHandler {

    /**
     * A fresh pass runs for every gesture. Recording starts only after a held long press; lifting
     * the finger before then exits without touching any state.
     */
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val down = awaitFirstDown()
            // Do not show recording UI if user has lifted their finger
            awaitLongPressOrCancellation(down.id) ?: return@awaitEachGesture

            // Only now do we show the UI
            isRecording.value = true
            // Wait until the pointer moves past the touch slop
            val slopChange = awaitHorizontalTouchSlopOrCancellation(down.id) { change, overSlop ->
                change.consume()
                dragOffset.floatValue += overSlop
            }
            // Null means the pointer lifted or was consumed before moving past the horizontal
            // slop. Recording is switched off so the UI does not stay open.
            if (slopChange == null) {
                // Touch ended before a drag started
                isRecording.value = false
                return@awaitEachGesture
            }
            horizontalDrag(slopChange.id) { change ->
                dragOffset.floatValue += change.positionChange().x
            }
            // Recording ends whether the pointer lifted normally or the drag was cancelled.
            isRecording.value = false
        }
    }
}
