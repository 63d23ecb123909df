/*
 * When a sticker is picked, marks the dialog as closing, takes the pending status id and text and
 * clears them, then submits and dismisses.
 */
package app.comments

import kotlin.Function1
import kotlin.Unit
import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.common.StickerData
import app.chat.ui.ClosingState

class StickerSubmitAction(
    val onSubmit: (StickerData, Long, String?) -> Unit,
    val onDismiss: () -> Unit,
    val dialogState: MutableState<ClosingState>,
    val stickerId: MutableState<Long>,
    val pendingText: MutableState<String?>
) : Function1<StickerData, Unit> {
    override fun invoke(sticker: StickerData) {
        dialogState.value = ClosingState.Closing
        val statusId = stickerId.value
        val text = pendingText.value ?: ""
        // State is cleared before the callbacks run; a null text is sent as an empty string.
        pendingText.value = null
        stickerId.value = 0

        onSubmit.invoke(sticker, statusId, text)
        onDismiss.invoke()
    }
}
