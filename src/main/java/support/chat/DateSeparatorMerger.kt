/*
 * Decides whether a date separator belongs after a message, given the message that follows it. It
 * returns null when none is needed or when there is no previous message.
 */
package support.chat

import app.chat.list.MessageItem

internal class DateSeparatorMerger :
    Function2<MessageItem.Message2?, MessageItem.Message2?, MessageItem?> {

    override fun invoke(previous: MessageItem.Message2?, current: MessageItem.Message2?): MessageItem? =
        previous
            ?.let {
                // When there is no following message, the previous message still gets a separator
                // for its own date.
                if (current == null) MessageItem.DateSeparator(previous.ticketMessage.createdAt)
                else if (previous.ticketMessage.createdAt.toLocalDate() != current.ticketMessage.createdAt.toLocalDate())
                    // The separator takes the earlier message's timestamp. For example, messages
                    // at 23:50 and at 00:10 the next day produce a separator dated with the 23:50
                    // message.
                    MessageItem.DateSeparator(previous.ticketMessage.createdAt)
                else null
            }
}
