package ru.dalmenix.search2.activities.chat.data

import ru.dalmenix.search2.core_ui.data.FileAttachVO
import ru.dalmenix.search2.common.StickerData

/**
 * Sealed, so a `when` over these events can be exhaustive without an else branch, and adding a new
 * event makes every such `when` fail to compile until it handles the new case.
 */
internal sealed interface ChatInputEvent {

    /**
     * Typing event.
     */
    data object Type : ChatInputEvent

    /**
     * The event is sent when a message is clicked to send.
     */
    data object SendClick : ChatInputEvent

    /**
     * Unlike SendClick, this event carries the text to send.
     */
    data class Send(
        val text: String,
    ) : ChatInputEvent

    data class PromptClick(
        /**
         * ID of the prompt.
         */
        val promptId: Long,
        /**
         * Text of the prompt.
         */
        val text: String,
        /**
         * Whether the prompt is edited.
         */
        val isEdit: Boolean
    ) : ChatInputEvent

    /**
     * The event is sent when a sticker is clicked.
     */
    data class StickerClick(
        val sticker: StickerData,
    ) : ChatInputEvent

    /**
     * The event is sent when "Add photo" button is clicked.
     */
    data object AddPhotoClick : ChatInputEvent

    /**
     * Set the text of input.
     */
    data class SetText(
        val text: String,
    ) : ChatInputEvent

    data object Clear : ChatInputEvent

    /**
     * Set selected photos.
     */
    data class SetPhotos(
        val photos: List<FileAttachVO>,
    ) : ChatInputEvent

    data class DeleteFile(
        val file: FileAttachVO,
    ) : ChatInputEvent

    /**
     * Edit the message.
     */
    data class EditMessage(
        val message: ChatItemVO.Text,
    ) : ChatInputEvent

    /**
     * Carries the contact as a plain string alongside the message being replied to.
     */
    data class ReplyMessage(
        val message: ChatItemVO.ChatMessage,
        val contact: String,
    ) : ChatInputEvent

    data object StartRecording : ChatInputEvent

    data object StopRecording : ChatInputEvent

    data object CancelRecording : ChatInputEvent

    data object MarkOnboardingShown : ChatInputEvent
}
