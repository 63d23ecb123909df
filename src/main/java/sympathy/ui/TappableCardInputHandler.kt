/*
 * Handles taps and long presses on a card. A tap also emits a press-and-release pair into the
 * interaction source, so indications tied to it react, and then calls onTap.
 */
package sympathy.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Обработчик тапа и долгого нажатия на карточке.
 * Тап дополнительно отправляет нажатие и отпускание в interactionSource.
 */
internal class TappableCardInputHandler(
    private val onLongPress: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onTap: () -> Unit,
    private val interactionSource: MutableInteractionSource,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = { onLongPress() },
            onTap = { offset ->
                coroutineScope.launch {
                    // Both interactions carry the tap offset and are emitted in a launched
                    // coroutine, so onTap runs without waiting for the emissions.
                    val press = PressInteraction.Press(offset)
                    interactionSource.emit(press)
                    interactionSource.emit(PressInteraction.Release(press))
                }
                onTap()
            },
        )
    }
}
