package ru.dalmenix.search2.repositories.support.holders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetTicketMessageByIdCommand
import ru.dalmenix.search2.client.commands.support.GetTicketMessagesCommand
import ru.dalmenix.search2.dao.SupportDao
import ru.dalmenix.search2.repositories.support.data.TicketMessage

/**
 * The messages of one ticket: [flow] gives every stored message of it, [fetch] loads a page from
 * the server into the storage.
 */
class TicketsMessagesHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
    private val ticketId: Int,
    private val itemsPerPage: Int,
) {
    val flow: Flow<Result> = supportDao.getTicketMessagesFlow(ticketId).map { Result(it) }

    /**
     * Loads the page of messages older than [offsetId] (the newest page when null) and returns
     * how many came; zero means there are no more.
     */
    suspend fun fetch(offsetId: Int?): Int {
        val command = coreTaborClient.requestSuspend(this, GetTicketMessagesCommand(ticketId, offsetId, itemsPerPage))
        supportDao.insertTicketMessages(ticketId, command.messages)
        return command.messages.size
    }

    /** Loads the one message [messageId] of the ticket again (after it was edited) into the storage. */
    suspend fun fetchMessageId(messageId: Int) {
        val command = coreTaborClient.requestSuspend(this, GetTicketMessageByIdCommand(ticketId, messageId))
        supportDao.insertTicketMessages(ticketId, command.messages)
    }

    data class Result(val messages: List<TicketMessage>)
}
