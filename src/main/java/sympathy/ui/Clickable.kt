/*
 * Wraps content in a flat Surface that responds to taps and long presses. A tap calls onClick with
 * no press feedback. A long press shows the current LocalIndication through a private interaction
 * source while onLongPress runs.
 */
package sympathy.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun TappableCardInput(
    modifier: Modifier,
    onClick: () -> Unit,
    onLongPress: () -> Unit,
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    Surface(
        modifier = modifier
            .indication(interactionSource, LocalIndication.current)
            .pointerInput(Unit) {
                // Keying pointerInput on Unit keeps the same gesture detector across
                // recompositions instead of restarting it.
                detectTapGestures(
                    onTap = {
                        onClick()
                    },
                    onLongPress = { offset ->
                        scope.launch {
                            // Emitting is a suspend call, which is why this runs in scope.launch.
                            // The Press carries the long-press offset, and the Release wraps that
                            // same Press object so the indication can match the pair. onLongPress
                            // runs between the two emissions.
                            val press = PressInteraction.Press(offset)
                            interactionSource.emit(press)
                            onLongPress()
                            interactionSource.emit(PressInteraction.Release(press))
                        }
                    }
                )
            },
        elevation = 0.dp,
        content = content
    )
}
