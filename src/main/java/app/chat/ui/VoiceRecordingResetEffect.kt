/*
 * Resets recording UI state by visibility. Visible zeroes both drag offsets, Hidden plays a
 * long-press haptic, and Cancelled zeroes only the primary offset.
 */
package app.chat.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class VoiceRecordingResetEffect(
    private val hapticFeedback: HapticFeedback,
    private val visibilityState: MutableState<RecordingState>,
    private val primaryOffset: MutableFloatState,
    private val secondaryOffset: MutableFloatState
) {
    suspend fun run() {
        when (visibilityState.value) {
            RecordingState.Visible -> {
                secondaryOffset.floatValue = 0f
                primaryOffset.floatValue = 0f
            }
            RecordingState.Hidden -> hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            // The secondary offset is left unchanged here and is only cleared by a later Visible
            // state.
            RecordingState.Cancelled -> primaryOffset.floatValue = 0f
        }
    }
}
