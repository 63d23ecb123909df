/*
 * Holds the chat input panel's state as one immutable value: the text field, attached photos,
 * sticker lists, the current input mode and a few flags. Because it is a data class, updates come
 * from copy. inputModeId derives the replied-to message id from inputMode.
 */
package app.uistate

import app.chat.ui.ChatInputState
import androidx.compose.foundation.text.input.TextFieldState
import app.vo.FileAttach
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup

data class ChatInputPanelUiState(
    val textFieldState: TextFieldState = TextFieldState(),
    val photos: List<FileAttach> = emptyList(),
    val stickerGroups: List<StickerGroup> = emptyList(),
    val stickers: List<StickerData> = emptyList(),
    val historyStickers: List<StickerData> = emptyList(),
    val inputMode: ChatInputState = ChatInputState.None,
    val messageId: Long? = null,
    val isPhotoOpening: Boolean = false,
    val isOnboardingShown: Boolean = true,
) {
    /**
     * Only the four reply modes carry an id, and None, Voice and Edit give null. The getter's
     * `when` has no else branch, so it must cover every ChatInputState case to compile.
     */
    val inputModeId: Long?
        get() = when (inputMode) {
            is ChatInputState.Reply -> inputMode.replyMessageId
            is ChatInputState.ReplyVoice -> inputMode.replyMessageId
            is ChatInputState.ReplySticker -> inputMode.replyMessageId
            is ChatInputState.ReplyFeed -> inputMode.replyMessageId

            ChatInputState.None,
            is ChatInputState.Voice,
            is ChatInputState.Edit -> null
        }
}
