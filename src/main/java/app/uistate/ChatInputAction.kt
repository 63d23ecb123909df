/*
 * Defines each action the chat input panel can emit as one sealed interface. A `when` over it can
 * then list every case without an else branch. Actions that need data carry it as data class
 * fields. Actions with no payload are data objects.
 */
package app.uistate

import app.vo.FileAttach
import ru.dalmenix.search2.common.StickerData

sealed interface ChatInputAction {
    data class SetText(val text: String) : ChatInputAction
    data class Send(val text: String) : ChatInputAction
    data object SendClick : ChatInputAction
    data object AddPhotoClick : ChatInputAction
    data class DeleteFile(val file: FileAttach) : ChatInputAction
    data object Clear : ChatInputAction
    data object Type : ChatInputAction {
        override fun toString(): String = "Type"
    }

    data object StartRecording : ChatInputAction
    data object StopRecording : ChatInputAction
    data object CancelRecording : ChatInputAction
    data class SetPhotos(val photos: ArrayList<FileAttach>) : ChatInputAction
    data class StickerClick(val sticker: StickerData) : ChatInputAction
    data class EditMessage(val message: MessageItem.Text) : ChatInputAction
    data class ReplyMessage(val message: MessageItem.BaseMessage, val contact: String) : ChatInputAction
    data object MarkOnboardingShown : ChatInputAction
    /**
     * The isEdit flag travels with the prompt id and text, so one action type serves both cases
     * the flag tells apart.
     */
    data class PromptClick(val promptId: Long, val text: String, val isEdit: Boolean) : ChatInputAction
}
