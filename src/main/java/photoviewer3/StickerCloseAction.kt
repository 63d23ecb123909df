package photoviewer3

import androidx.compose.runtime.MutableState
import app.chat.ui.ClosingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.common.StickerData

/**
 * Handles a picked sticker: marks the panel as closing, takes and resets the pending id and text,
 * starts the closing coroutine and forwards the selection to [onSelect].
 */
class StickerCloseAction(
    val hasDismissHandler: Boolean,
    val onDismiss: () -> Unit,
    val scope: CoroutineScope,
    val onSelect: (StickerData, Long?, String) -> Unit,
    val closingState: MutableState<ClosingState>,
    val pendingId: MutableState<Long>,
    val pendingText: MutableState<String?>,
    val scale: Float,
    val provider: k0.m0_2,
    val callback: p1.b2_2,
) : (StickerData) -> Unit {
    override fun invoke(data: StickerData) {
        closingState.value = ClosingState.Closing
        // Read the pending id and text before clearing them, so onSelect still receives this
        // pick's values.
        val selectedId = pendingId.value
        // A null pending text is passed on as an empty string.
        val selectedText = pendingText.value.orEmpty()
        pendingText.value = null
        pendingId.value = 0L
        if (!hasDismissHandler) {
            onDismiss()
        }
        // The close animation runs asynchronously, and onSelect fires at once, before it finishes.
        scope.launch {
            animateStickerClose(scale, provider, callback)
        }
        onSelect(data, selectedId, selectedText)
    }
}
