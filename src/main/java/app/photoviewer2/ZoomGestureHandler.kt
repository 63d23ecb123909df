/*
 * Handles pinch zoom and pan through a pointer-input handler. Each gesture waits for a first
 * touch, then reads events in a loop until every finger lifts. Zoom, offset and size live in
 * Compose state objects owned by the caller, which also reads them for drawing. Single-finger
 * events are left unconsumed while the scale is 1. Once zoomed, any pressed pointer pans, and
 * every handled event is consumed.
 */
package app.photoviewer2

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

class ZoomGestureHandler(
    private val onZoomChanged: (Boolean) -> Unit,
    private val zoomState: MutableFloatState,
    private val offsetState: MutableState<Offset>,
    private val sizeState: MutableState<IntSize>,
) : PointerInputEventHandler {
    /**
     * Builds a new loop object on each invocation; it keeps no state of its own beyond the shared
     * state references.
     */
    override suspend fun PointerInputScope.invoke() {
        ZoomGestureLoop(onZoomChanged, zoomState, offsetState, sizeState).run(this)
    }

    private class ZoomGestureLoop(
        private val onZoomChanged: (Boolean) -> Unit,
        private val zoomState: MutableFloatState,
        private val offsetState: MutableState<Offset>,
        private val sizeState: MutableState<IntSize>,
    ) {
        suspend fun run(scope: PointerInputScope) {
            scope.awaitEachGesture {
                // ждём первое касание.
                awaitFirstDown(requireUnconsumed = false)

                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Main)
                    // все пальцы отпущены - жест закончен.
                    if (event.changes.none { it.pressed }) break

                    // выясняем, 2 пальца или нет.
                    val isMultiTouch = event.changes.count { it.pressed } > 1

                    // если не 2 пальца и нет зума - пропускаем.
                    if (!isMultiTouch && zoomState.floatValue <= 1f) continue

                    // вычисляем зум.
                    val zoomChange = event.calculateZoom()
                    val panChange = event.calculatePan()

                    // Multiplies the scale by this event's pinch factor and clamps it to 1..5; for
                    // example, 4 times 1.5 gives 6, which is stored as 5. With one finger the
                    // factor is 1, so only panning changes.
                    val newZoom = (zoomState.floatValue * zoomChange).coerceIn(1f, 5f)
                    zoomState.floatValue = newZoom

                    // Called on every handled event, not only when the zoomed flag flips.
                    onZoomChanged(newZoom > 1f)

                    // ограничиваем смещение границами увеличенного изображения.
                    if (newZoom > 1f) {
                        val currentOffset = offsetState.value
                        // Allows half of the scaled content's overflow beyond its box in each
                        // direction: a width of 1000 at zoom 3 gives (1000 × 2) / 2 = 1000, so x
                        // stays within -1000..1000.
                        val maxOffsetX = (sizeState.value.width * (newZoom - 1)) / 2
                        val maxOffsetY = (sizeState.value.height * (newZoom - 1)) / 2
                        offsetState.value = Offset(
                            x = (currentOffset.x + panChange.x).coerceIn(-maxOffsetX.coerceAtLeast(0f), maxOffsetX.coerceAtLeast(0f)),
                            y = (currentOffset.y + panChange.y).coerceIn(-maxOffsetY.coerceAtLeast(0f), maxOffsetY.coerceAtLeast(0f)),
                        )
                    } else {
                        // At scale 1 the image fits its box, so any leftover pan is cleared.
                        offsetState.value = Offset.Zero
                    }

                    // поглощаем изменения.
                    event.changes.forEach { it.consume() }
                }
            }
        }
    }
}
