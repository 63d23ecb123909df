/*
 * Sealed set of chat input states: none, editing a message, or replying to a text, voice, sticker
 * or feed message. Each reply state carries the replied id and contact.
 */
package app.chat.ui

sealed interface InputMode {
    data object None : InputMode
    data class Reply(val replayMessageId: Long, val contact: String, val text: String, val url: String?) :
        InputMode
    data class Edit(val message: String) : InputMode
    data class ReplyVoice(val replayMessageId: Long, val contact: String) : InputMode
    data class ReplySticker(val replayMessageId: Long, val contact: String, val url: String) :
        InputMode
    data class ReplyFeed(val replayMessageId: Long, val contact: String) : InputMode
}
