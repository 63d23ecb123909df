package ru.dalmenix.search2.repositories.support

import app.support.holders.SectionsHolder
import app.support.holders.TicketsMessagesHolder
import model.ListKind
import ru.dalmenix.search2.repositories.support.data.TicketMessage
import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetSupportAvailableCommand
import ru.dalmenix.search2.client.commands.support.PostTicketCommand
import ru.dalmenix.search2.client.commands.support.PostTicketMessageCommand
import ru.dalmenix.search2.client.commands.support.PutTicketMessageCommand
import ru.dalmenix.search2.client.commands.support.UploadTicketAttachmentCommand
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.dao.SupportDao
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.utils.utils.GsonStored
import ru.dalmenix.search2.utils.utils.SharedDataService
import java.util.Calendar

/**
 * Работа с тикетами в поддержку
 */
class SupportRepository(
    private val client: CoreTaborClient,
    private val counterRepository: CounterRepository,
    private val sharedDataService: SharedDataService,
) {
    /**
     * One storage instance per repository, so holders built from it share cached tickets and
     * messages.
     */
    private val ticketStorage: SupportDao = SupportDao()

    @GsonStored
    data class SaveData(
        val isSupportAvailable: Boolean = false,
        val lastSupportAvailableRequestTime: Long = 0L,
    )

    companion object {
        // With no userId, only online entries are requested unless the caller says otherwise.
        fun createSearch(
            repository: SupportRepository,
            userId: Int?,
            onlyOnline: Boolean = userId == null,
            query: String? = null,
            kind: ListKind? = null,
            pageSize: Int,
        ) = SectionsHolder(
            repository.client,
            repository.ticketStorage,
            onlyOnline,
            userId,
            query,
            kind,
            pageSize
        )
    }

    /**
     * A null command result throws IllegalStateException. A result with an error payload is
     * returned to the caller as is.
     */
    suspend fun createTicket(categoryId: Int?, subject: String): CreateTicketResult {
        val command = PostTicketCommand(subject, categoryId)
        client.requestSuspend(this, command)
        // Only a created ticket is written to local storage. Limit and validation errors leave
        // storage untouched.
        return command.result
            ?.apply { if (data is CreateTicketResult.CreateTicketData.TicketData) ticketStorage.saveTickets(listOf(data.ticket)) }
            ?: throw IllegalStateException("The server hasn't answered result")
    }

    suspend fun editTicketMessageText(
        ticketId: Int,
        messageId: Int,
        text: String?,
        attachments: ArrayList<Attachment>
    ): EditTicketMessageResult {
        // Attachment markup is appended after the text in list order, with no separator.
        val command = PutTicketMessageCommand(
            ticketId,
            messageId,
            text + attachments.joinToString("") { it.toMessageText() }
        )
        client.requestSuspend(this, command)
        return command.result
            ?.apply {
                // Storage is updated only when the server returns the edited message. Error
                // payloads are passed through.
                if (data is EditTicketMessageResult.EditTicketMessageData.MessageData)
                    ticketStorage.saveMessages(ticketId, listOf((data as EditTicketMessageResult.EditTicketMessageData.MessageData).message))
            }
            ?: throw IllegalStateException("The server hasn't answered result")
    }

    suspend fun checkSupportAvailable(): Boolean {
        val saveData = sharedDataService.loadData(SaveData::class.java) ?: SaveData()
        // The stored answer is reused for 60 000 ms. If it was saved at t, calls before t + 60 000
        // skip the request. The default time of 0 always forces a request.
        if (saveData.lastSupportAvailableRequestTime + 60_000 > Calendar.getInstance().timeInMillis)
            return saveData.isSupportAvailable

        // Only TaborErrorException is absorbed here. Other failures propagate to the caller.
        val isSupportAvailable = try {
            val command = GetSupportAvailableCommand()
            client.requestSuspend(this, command)
            command.isSupportAvailable
        } catch (e: TaborErrorException) {
            // The failure is not saved, so the next call queries the server again instead of
            // trusting a cached false for a minute.
            return false
        }
        // The time is taken after the request completes, so the cache window starts when the
        // answer arrives.
        sharedDataService.saveData(
            SaveData::class.java,
            saveData.copy(
                isSupportAvailable = isSupportAvailable,
                lastSupportAvailableRequestTime = Calendar.getInstance().timeInMillis
            )
        )
        return isSupportAvailable
    }

    fun getTickets(ticketId: Int, pageSize: Int) = TicketsMessagesHolder(
        client,
        ticketStorage,
        counterRepository,
        ticketId,
        pageSize,
    )

    suspend fun sendTicketMessage(
        ticketId: Int,
        text: String?,
        attachments: ArrayList<Attachment>,
        answerForId: Int?,
        templateId: Int,
    ): SendTicketMessageResult {
        // The attachment markup and text are joined the same way as when editing.
        val command = PostTicketMessageCommand(
            ticketId,
            text + attachments.joinToString("") { it.toMessageText() },
            answerForId,
            templateId
        )
        client.requestSuspend(this, command)
        return command.result
            ?.apply {
                // The server may return several messages for one send, and all of them are stored
                // under ticketId.
                if (data is SendTicketMessageResult.SendTicketMessageData.MessagesData) {
                    (data as SendTicketMessageResult.SendTicketMessageData.MessagesData).messages
                        .also { ticketStorage.saveMessages(ticketId, it) }
                }
            }
            ?: throw IllegalStateException("The server hasn't answered result")
    }

    suspend fun editTicketMessage(
        ticketId: Int,
        messageId: Int,
        messageType: TicketMessage.MessageType
    ): EditTicketMessageResult {
        // The message type's value is sent in place of message text.
        val command =
            PutTicketMessageCommand(ticketId, messageId, messageType.value)
        client.requestSuspend(this, command)
        return command.result
            ?.apply {
                if (data is EditTicketMessageResult.EditTicketMessageData.MessageData)
                    ticketStorage.saveMessages(ticketId, listOf((data as EditTicketMessageResult.EditTicketMessageData.MessageData).message))
            }
            ?: throw IllegalStateException("The server hasn't answered result")
    }

    suspend fun uploadAttachments(
        uriInfos: List<UriInfo>,
        ticketId: Int?,
        threadId: Int?
    ): UploadTicketImageResult {
        // requestSuspend returns the executed command, whose fields hold the server's answer.
        val command = client.requestSuspend(
            this,
            UploadTicketAttachmentCommand(
                uriInfos,
                ticketId,
                threadId,
            )
        )
        // Per-file results keep the command's order. A missing ticketId throws even when some
        // files have results.
        return UploadTicketImageResult(
            command.results
                .map {
                    UploadTicketImageResult.UploadImageResult(
                        it.image,
                        it.error,
                        it.fatal
                    )
                },
            command.ticketId
                ?: throw IllegalStateException("The server hasn't answered result")
        )
    }
}
