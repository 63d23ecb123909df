/*
 * States the chat input can be in: no mode, replying to a text, sticker, voice or feed message by
 * id and contact, or editing a message. The interface is not sealed, so a `when` over it needs an
 * else branch.
 */
package ru.dalmenix.search2.core_ui.components.chat

interface InputMode {

    data object None : InputMode

    data class Reply(
        val replayMessageId: Long,
        val contact: String,
        val text: String,
        val url: String? = null,
    ) : InputMode

    data class ReplySticker(
        val replayMessageId: Long,
        val contact: String,
        val url: String,
    ) : InputMode

    data class ReplyVoice(
        val replayMessageId: Long,
        val contact: String,
    ) : InputMode

    data class ReplyFeed(
        val replayMessageId: Long,
        val contact: String,
    ) : InputMode

    /**
     * Holds only the message text, with no message id.
     */
    data class Edit(
        val message: String,
    ) : InputMode
}
