/*
 * Shows content in a Box that calls onLongPress once a press is held past the long-press timeout.
 * It then consumes that gesture's changes and every later release, so content underneath does not
 * also treat the lift as a tap. awaitEachGesture handles each gesture on its own.
 */
package ru.dalmenix.search2.core_ui.components.popup

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun LongPressBox(
    modifier: Modifier = Modifier,
    onLongPress: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier.pointerInput(Unit) {
            awaitEachGesture {
                // requireUnconsumed = false lets detection start even when a child has already
                // consumed the down event.
                val down = awaitFirstDown(requireUnconsumed = false)
                // Null means the pointer lifted or was cancelled before the timeout, so the
                // gesture ends without a callback.
                val up = awaitLongPressOrCancellation(down.id) ?: return@awaitEachGesture
                onLongPress()
                down.consume()
                up.consume()
                // Swallow the remaining events of this gesture until every pointer is released
                do {

                    val event = awaitPointerEvent(PointerEventPass.Main)
                    event.changes.forEach { pointerInputChange: PointerInputChange ->
                        if (pointerInputChange.changedToUp()) pointerInputChange.consume()
                    }
                } while (event.changes.any { it.pressed })
            }
        },
        content = content
    )
}
