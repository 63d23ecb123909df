/*
 * Wraps a Card so it can react to taps and long presses through its own pointer handling. Because
 * it does not use a clickable modifier, it shows the press feedback by hand. On a tap, it sends a
 * press and an immediate release into a shared interaction source, which drives the current
 * indication, and calls onClick. A long press only calls onLongPress and sends no interaction.
 */
package ru.dalmenix.search2.activities.fenbefen.list

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.launch

@Composable
private fun TappableCard(
    modifier: Modifier,
    onClick: () -> Unit,
    onLongPress: () -> Unit,
    content: @Composable () -> Unit
) {
    // The same source feeds the indication modifier and the tap handler, and remember keeps it
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val pressIndicationModifier = modifier.indication(interactionSource, LocalIndication.current)
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the callbacks and the scope, so a new handler is built when any of them changes.
    val pointerInputHandler = remember(onLongPress, coroutineScope, onClick) {
        PointerInputEventHandler {
            detectTapGestures(
                onLongPress = { onLongPress() },
                onTap = { offset ->
                    coroutineScope.launch {
                        // The press is placed at the tap offset, and the release refers to that
                        // same press, so the indication starts and ends one press.
                        val press = PressInteraction.Press(offset)
                        interactionSource.emit(press)
                        interactionSource.emit(PressInteraction.Release(press))
                    }

                    onClick()
                }
            )
        }
    }

    // The indication modifier comes before pointerInput in the chain, so both act on the card.
    Card(
        modifier = pressIndicationModifier
            .pointerInput(Unit, pointerInputHandler),
        content = content
    )
}
