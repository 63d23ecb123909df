/*
 * A coroutine body that keeps recordingState in step with the press and lock flags. A press or a
 * lock while Hidden starts recording, and releasing both ends it unless recording is locked.
 * create copies all five captured values into a fresh instance for each completion, and invoke
 * runs that copy at once.
 */
package app.chat.ui

import ru.dalmenix.search2.core_ui.components.chat.RecordingState

import kotlin.coroutines.Continuation
import androidx.compose.runtime.MutableState

class VoiceRecordingEffect(
    val onHide: () -> Unit,
    val onStartRecording: () -> Unit,
    val isPressed: MutableState<Boolean>,
    val isLocked: MutableState<Boolean>,
    val recordingState: MutableState<RecordingState>,
    continuation: Continuation<Any?>?,
) : xm.h_2(2, continuation), kotlin.jvm.functions.Function2 {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return VoiceRecordingEffect(
            onHide,
            onStartRecording,
            isPressed,
            isLocked,
            recordingState,
            completion as Continuation<Any?>,
        ) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as zp.f0_2, completion as Continuation<*>) as VoiceRecordingEffect).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        rm.r_2.b(result)
        if (isPressed.value || isLocked.value) {
            if (isPressed.value || isLocked.value) {
                if (recordingState.value == RecordingState.Hidden) {
                    // onStartRecording runs before the state changes, so it still sees Hidden; a
                    // press while already Recording starts nothing a second time.
                    onStartRecording()
                    recordingState.value = RecordingState.Recording
                }
            }
        } else {
            if (recordingState.value != RecordingState.RecordingLocked) {
                if (recordingState.value != RecordingState.Hidden) {
                    // Hidden is set before onHide runs; from RecordingLocked or Hidden, a release
                    // changes nothing.
                    recordingState.value = RecordingState.Hidden
                    onHide()
                }
            }
        }
        return Unit
    }
}
