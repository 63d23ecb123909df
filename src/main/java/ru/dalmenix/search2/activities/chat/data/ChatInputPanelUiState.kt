/*
 * Holds the state of a chat input panel: the text field, attached photos, sticker groups, stickers
 * and recent stickers, the current input mode, an optional message id, and flags for photo opening
 * and onboarding. The reply target is not stored separately but derived from the input mode.
 */
package ru.dalmenix.search2.activities.chat.data

import androidx.compose.foundation.text.input.TextFieldState
import ru.dalmenix.search2.core_ui.components.chat.InputMode
import ru.dalmenix.search2.core_ui.data.FileAttachVO
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup

data class ChatInputPanelUiState(
    val textFieldState: TextFieldState = TextFieldState(),
    val photos: List<FileAttachVO> = emptyList(),
    val stickerGroups: List<StickerGroup> = emptyList(),
    val stickers: List<StickerData> = emptyList(),
    val historyStickers: List<StickerData> = emptyList(),
    val inputMode: InputMode = InputMode.None,
    val messageId: Long? = null,
    val isPhotoOpening: Boolean = false,
    val isOnboardingShown: Boolean = true,
) {
    /**
     * Only the four reply modes carry a replayMessageId and yield it; any other mode, such as
     * InputMode.None, gives null.
     */
    val replyId: Long? get() {
        val inputMode = inputMode
        if (inputMode is InputMode.Reply) return inputMode.replayMessageId
        if (inputMode is InputMode.ReplyVoice) return inputMode.replayMessageId
        if (inputMode is InputMode.ReplySticker) return inputMode.replayMessageId
        if (inputMode is InputMode.ReplyFeed) return inputMode.replayMessageId
        return null
    }
}
