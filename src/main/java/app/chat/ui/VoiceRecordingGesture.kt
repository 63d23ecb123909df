package app.chat.ui

import ru.dalmenix.search2.core_ui.components.chat.RecordingState

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import gestures.awaitHoldOrCancellation

/**
 * Press-and-hold voice recording gesture: recording starts once the press is held,
 * then the pointer is tracked while it moves until it is released.
 */
class VoiceRecordingGesture(
    val isRecording: MutableState<Boolean>,
    val dragOffset: MutableFloatState,
    val voiceState: MutableState<RecordingState>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val down = awaitFirstDown()
            // Released or cancelled before the hold was confirmed: no recording.
            if (awaitHoldOrCancellation(down.id) == null) return@awaitEachGesture
            // Recording begins as soon as the hold is confirmed, before any movement.
            isRecording.value = true
            // Only the distance past the touch slop is added, so the offset counts from the slop
            // boundary.
            val slop = awaitHorizontalTouchSlopOrCancellation(down.id) { change, overSlop ->
                change.consume()
                dragOffset.floatValue += overSlop
            }
            // Lifted, or consumed elsewhere, before passing the slop: recording ends without a
            // drag.
            if (slop == null) {
                isRecording.value = false
                return@awaitEachGesture
            }
            // horizontalDrag returns true when the pointer was lifted normally.
            horizontalDrag(slop.id) { change ->
                dragOffset.floatValue += change.positionChange().x
                // Consuming each change keeps enclosing scrollables from reacting to the same
                // drag.
                change.consume()
            }
            // Recording ends whether the pointer was lifted normally or the drag was cancelled.
            isRecording.value = false
        }
    }
}
