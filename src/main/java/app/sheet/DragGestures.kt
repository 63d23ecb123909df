/*
 * Waits until a horizontal drag on one pointer passes the touch slop, then reports the distance
 * beyond it. awaitDragSlop reads Main-pass events in a loop and adds up the x movement of the
 * tracked pointer. It hands the excess to the state callback until a change is consumed.
 */
package app.sheet

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

object DragGestures {
    /**
     * Factor applied to the touch slop when kind is 2.
     */
    val dragSlopScale = 0.125f / 18
    suspend fun AwaitPointerEventScope.awaitDragSlop(pointerId: Long, kind: Int, state: (PointerInputChange, Float) -> Unit): PointerInputChange? {
        var id = pointerId
        val initialChange = currentEvent.changes.firstOrNull { it.id.value == id }
        // Returns null at once if the pointer is absent from the current event or is not pressed.
        return if (initialChange?.pressed == true) {
            val slop = if (kind == 2) viewConfiguration.touchSlop * dragSlopScale else viewConfiguration.touchSlop
            var totalDelta = 0f
            var event = awaitPointerEvent(PointerEventPass.Main)
            while (true) {
                // Throws if the tracked id is missing from a later event.
                val pointerInputChange = event.changes.firstOrNull { it.id.value == id }!!
                if (pointerInputChange.isConsumed) {
                    return null
                }
                if (!b3.u_2.d(pointerInputChange)) {
                    totalDelta = (pointerInputChange.position.x - pointerInputChange.previousPosition.x) + totalDelta
                    if (Math.abs(totalDelta) < slop) {
                        // Give other handlers the chance to consume the change first.
                        awaitPointerEvent(PointerEventPass.Final)
                        // This checks the same change object taken from the Main-pass event, after
                        // the Final pass has run.
                        if (pointerInputChange.isConsumed) {
                            return null
                        }
                    }
                    else {
                        // Subtracts the slop toward zero: a totalDelta of -12 with a slop of 8
                        // gives -4.
                        val delta = totalDelta - Math.signum(totalDelta) * slop
                        state(pointerInputChange, delta)
                        // A consumed change ends the wait and is returned. Otherwise the sum
                        // restarts from zero and the loop waits for more movement.
                        if (pointerInputChange.isConsumed) {
                            return pointerInputChange
                        }
                        totalDelta = 0f
                    }
                }
                else {
                    // The tracked pointer went up: continue with another pressed pointer.
                    val otherPointer = event.changes.firstOrNull { it.pressed } ?: return null
                    // Later events are searched for this new id.
                    id = otherPointer.id.value
                }
                event = awaitPointerEvent(PointerEventPass.Main)
            }
            @Suppress("UNREACHABLE_CODE")
            null
        }
        else {
            null
        }
    }

}
