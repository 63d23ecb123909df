/*
 * Models a message-edit reply: a result type plus one payload. editTicketMessage and
 * sendTicketPrompt cache the message only when the payload is MessageData.
 */
package ru.dalmenix.search2.repositories.support

import ru.dalmenix.search2.repositories.support.data.EditTicketMessageResultType
import ru.dalmenix.search2.repositories.support.data.TicketMessage

data class EditTicketMessageResult(
    val type: EditTicketMessageResultType,
    val data: EditTicketMessageData
) {
    sealed interface EditTicketMessageData {
        data class MessageData(val message: TicketMessage) : EditTicketMessageData

        data class MessagesErrorData(val errorMessages: List<String>) : EditTicketMessageData
    }
}
