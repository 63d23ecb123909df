/*
 * Watches each pointer gesture on the age slider and sorts it as horizontal or vertical once the
 * summed movement passes dragThreshold. Only a horizontal gesture reports
 * onDragStateChanged(true). The finally block then sends the matching false when the gesture ends,
 * breaks or is cancelled.
 */
package app.search

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import kotlin.math.abs

/** Обработчик жестов перетаскивания диапазона возраста с различением горизонтального и вертикального свайпов. */
internal class RangeSliderDragHandler(
    private val enabled: Boolean,
    private val dragThreshold: Float,
    private val onDragStateChanged: (Boolean) -> Unit,
    private val sourceRange: MutableState<IntRange>,
    private val targetRange: MutableState<IntRange>
) : PointerInputEventHandler {
        override suspend fun PointerInputScope.invoke() {
                if (!enabled) return
                awaitEachGesture {
                        // Listening on the Initial pass with requireUnconsumed false sees the
                        // press before child handlers do, even if the press is already consumed.
                        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                        // Resyncs targetRange with sourceRange at every press, before any movement
                        // is known.
                        targetRange.value = sourceRange.value
                        var totalDrag = down.positionChangeIgnoreConsumed()
                        // Направление жеста определяется один раз, после превышения порога
                        var directionDecided = false
                        var horizontalNotified = false
                        try {
                                while (true) {
                                        val event = awaitPointerEvent(PointerEventPass.Initial)
                                        // The gesture ends as soon as an event no longer carries
                                        // the first pointer.
                                        val pointer = event.changes.firstOrNull { it.id == down.id } ?: break
                                        totalDrag += pointer.positionChangeIgnoreConsumed()
                                        if (!directionDecided && totalDrag.getDistance() > dragThreshold) {
                                                // Ties count as vertical. With threshold 8, a total
                                                // of (10, -10) has distance about 14.1, which passes
                                                // the threshold, but its absolute parts are equal,
                                                // so no drag is reported.
                                                val horizontal = abs(totalDrag.x) > abs(totalDrag.y)
                                                if (horizontal) {
                                                        horizontalNotified = true
                                                        onDragStateChanged(true)
                                                }
                                                directionDecided = true
                                        }
                                        // This check comes after the direction logic, so movement
                                        // in the release event still counts toward the decision.
                                        if (!pointer.pressed) break
                                }
                        } finally {
                                // Only a gesture that sent true gets a false, so the calls stay
                                // paired.
                                if (horizontalNotified) {
                                        onDragStateChanged(false)
                                }
                        }
                }
        }
}
