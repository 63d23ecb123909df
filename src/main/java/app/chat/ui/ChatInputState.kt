package app.chat.ui

/**
 * What the chat input panel is doing besides plain typing: nothing, recording a voice message,
 * editing a message or replying to one. Each reply kind carries the id of the message answered,
 * the contact shown as the panel title and what the panel previews.
 */
sealed interface ChatInputState {
    data object None : ChatInputState

    data object Voice : ChatInputState

    data class Edit(val message: String) : ChatInputState

    data class Reply(
        val replyMessageId: Long,
        val contact: String,
        val text: String,
        val url: String? = null,
    ) : ChatInputState

    data class ReplyVoice(val replyMessageId: Long, val contact: String) : ChatInputState

    data class ReplySticker(val replyMessageId: Long, val contact: String, val url: String?) : ChatInputState

    data class ReplyFeed(val replyMessageId: Long, val contact: String) : ChatInputState
}
