/*
 * Models the items a chat list shows, date separators and several message kinds that share
 * properties through common, with canEdit judging editability from content, bubble state and age.
 */
package ru.dalmenix.search2.activities.chat.data

import org.joda.time.DateTime
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleState
import ru.dalmenix.search2.core_ui.components.chat.images.ImageLink
import ru.dalmenix.search2.data.MessageData

sealed interface ChatItemVO {
    // Only text messages without images that are still unread or younger than five minutes can be edited
    fun canEdit(): Boolean {
        // Every item that is not Text, including separators, stickers and voice messages, returns
        // false.
        return when(this) {
            is Text -> {
                // The age limit is 5 * 60 * 1000 = 300000 ms by wall clock, so a message sent 299
                // seconds ago passes and one sent 301 seconds ago fails unless still UNREAD; empty
                // text always fails.
                text.isNotEmpty() && imagesLinks.isNullOrEmpty() && (common.bubbleState == ChatBubbleState.UNREAD || (DateTime.now().millis - common.createdAt.millis) < 5 * 60 * 1000)
            }
            else -> false
        }
    }

    data class DateSeparator(val date: DateTime) : ChatItemVO

    /**
     * Groups every message kind so callers can read common without knowing the subtype;
     * DateSeparator stays outside and has no common.
     */
    sealed class ChatMessage : ChatItemVO {
        abstract val common: ChatMessageCommonProperties
    }

    data class Text(
        override val common: ChatMessageCommonProperties,
        val editedAt: DateTime?,
        val text: String,
        val originalString: String,
        val imagesLinks: List<ImageLink>? = null,
        val emojiOnly: Boolean = false
    ) : ChatMessage()

    data class Sticker(
        override val common: ChatMessageCommonProperties,
        val stickerGroup: Int,
        val stickerId: Int,
        val url: String?
    ) : ChatMessage()

    data class Voice(
        override val common: ChatMessageCommonProperties,
        val duration: Int,
        val url: String,
    ) : ChatMessage()

    data class Call(override val common: ChatMessageCommonProperties, val callType: MessageData.CallType, val duration: Int): ChatMessage()

    data class CallPermission(override val common: ChatMessageCommonProperties, val callStatus: MessageData.CallStatus): ChatMessage()
    data class Feed(override val common: ChatMessageCommonProperties, val postId: Long): ChatMessage()
}
