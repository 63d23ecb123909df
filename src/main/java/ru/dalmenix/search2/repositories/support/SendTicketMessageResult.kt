/*
 * Models a send-message reply: a result type plus one payload. sendTicketMessage caches the
 * returned messages under their ticket only for MessagesData; limit and error payloads pass
 * through.
 */
package ru.dalmenix.search2.repositories.support

import ru.dalmenix.search2.repositories.support.data.SendTicketMessageResultType
import ru.dalmenix.search2.repositories.support.data.TicketMessage

data class SendTicketMessageResult(
    val type: SendTicketMessageResultType,
    val data: SendTicketMessageData
) {
    sealed interface SendTicketMessageData {
        data class LimitErrorData(
            val maxMessagesCount: Int,
            val errorMessage: String
        ) : SendTicketMessageData

        /**
         * May hold several messages, not only the one just sent.
         */
        data class MessagesData(val messages: List<TicketMessage>) : SendTicketMessageData

        data class MessagesErrorData(val errorMessages: List<String>) : SendTicketMessageData
    }
}
