package app.chat.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.isOutOfBounds
import app.gestures.anyPressedChange

private class LongPressAwaitCoroutine(
    private val pointerScope: AwaitPointerEventScope,
    var pressedPointer: PointerInputChange,
    var trackedPointer: PointerInputChange?,
) {
    /**
     * An event with no changes also counts as up, because all() on an empty list is true. Out of
     * bounds includes the extended touch padding.
     */
    private fun isUpOrOutOfBounds(event: PointerEvent): Boolean =
        event.changes.all { it.changedToUpIgnoreConsumed() } ||
            event.changes.any {
                it.isConsumed ||
                    it.isOutOfBounds(pointerScope.size, pointerScope.extendedTouchPadding)
            }

    suspend fun run() {
        // Finishing is only checked at the top of the loop, so a finishing Main event still has
        // its Final pass awaited.
        var finished = false
        // loop until one of the checks below marks the session as finished
        while (!finished) {
            val event = pointerScope.awaitPointerEvent(PointerEventPass.Main)

            // if all pointers are up, or any of them is consumed or out of
            // bounds on Main, finish after this round.
            if (isUpOrOutOfBounds(event)) finished = true

            // check consumption on the Final pass of the same event
            pointerScope
                .awaitPointerEvent(PointerEventPass.Final)
                .let { finalEvent ->
                    // If ANY pointer is consumed on the Final pass (it doesn't
                    // have to be the pointer that initiated this), finish.
                    if (finalEvent.changes.any { it.isConsumed }) finished = true

                    // If the pointer that initiated this went up, take over
                    // another pressed pointer as the controller for this
                    // session, or finish if none is pressed.  Otherwise keep
                    // tracking the initiating pointer.
                    if (event.anyPressedChange(pressedPointer.id)) {
                        // The Main-pass event picks the replacement, in list order.
                        val newPressed = event.changes.firstOrNull { it.pressed }
                        if (newPressed != null) {
                            pressedPointer = newPressed
                            trackedPointer = pressedPointer
                        } else {
                            finished = true
                        }
                    } else {
                        // This is null when the pressed pointer is absent from this event.
                        trackedPointer = event.changes.firstOrNull { it.id == pressedPointer.id }
                    }
                }
        }
    }
}
