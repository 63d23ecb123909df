/*
 * Models the rows of a chat list, which are date separators and messages. Every message kind
 * extends BaseMessage and shares ChatMessageCommonProperties. isEditable decides from a message's
 * kind, content, bubble state and age whether it may be edited.
 */
package app.uistate

import app.chat.ui.BubbleState
import app.chatimages.ImageLink
import org.joda.time.DateTime
import ru.dalmenix.search2.data.MessageData

sealed interface MessageItem {
    data class DateSeparator(
        val date: DateTime
    ) : MessageItem

    sealed class BaseMessage : MessageItem {
        abstract val common: ChatMessageCommonProperties
    }

    data class Text(
        override val common: ChatMessageCommonProperties,
        val editedAt: DateTime?,
        val text: String,
        val originalString: String,
        val imagesLinks: List<ImageLink>?,
        val emojiOnly: Boolean
    ) : BaseMessage()

    data class Voice(
        override val common: ChatMessageCommonProperties,
        val duration: Int,
        val url: String,
    ) : BaseMessage()

    data class Feed(
        override val common: ChatMessageCommonProperties,
        val postId: Long,
    ) : BaseMessage()

    data class Sticker(
        override val common: ChatMessageCommonProperties,
        val stickerGroup: Int,
        val stickerId: Int,
        val url: String?
    ) : BaseMessage()

    data class CallPermission(
        override val common: ChatMessageCommonProperties,
        val callStatus: MessageData.CallStatus
    ) : BaseMessage()

    data class Call(
        override val common: ChatMessageCommonProperties,
        val callType: MessageData.CallType,
        val duration: Int
    ) : BaseMessage()

    /**
     * Only Text can be edited, and only if its text is non-empty and it has no image links (null
     * or empty list). Its bubble must also be UNREAD or its age under 300000 ms. For example, a
     * read message sent 4 minutes ago gives 240000 < 300000, so it is editable. At 6 minutes it
     * needs UNREAD. The result depends on the current clock, so it can change between calls.
     */
    fun isEditable() = when (this) {
        is Text -> text.isNotEmpty() &&
                (imagesLinks == null || imagesLinks.isEmpty()) &&
                (common.bubbleState == BubbleState.UNREAD
                        || DateTime.now().millis - common.createdAt.millis < 1000 * 60 * 5 // 5 минут
                        )

        else -> false
    }
}
