package ru.dalmenix.search2.repositories.support

import ru.dalmenix.search2.repositories.support.data.SectionsSort
import ru.dalmenix.search2.repositories.support.data.TicketMessage
import ru.dalmenix.search2.repositories.support.holders.AnswerHolder
import ru.dalmenix.search2.repositories.support.holders.AnswersHolder
import ru.dalmenix.search2.repositories.support.holders.SectionHolder
import ru.dalmenix.search2.repositories.support.holders.SectionsHolder
import ru.dalmenix.search2.repositories.support.holders.TicketHolder
import ru.dalmenix.search2.repositories.support.holders.TicketsHolder
import ru.dalmenix.search2.repositories.support.holders.TicketsMessagesHolder
import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetSupportAvailableCommand
import ru.dalmenix.search2.client.commands.support.PostTicketCommand
import ru.dalmenix.search2.client.commands.support.PostTicketMessageCommand
import ru.dalmenix.search2.client.commands.support.PutTicketMessageCommand
import ru.dalmenix.search2.client.commands.support.UploadTicketAttachmentCommand
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.data.UploadImage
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
    val sharedDataService: SharedDataService,
) {
    /**
     * One storage instance per repository, so holders built from it share cached tickets and
     * messages.
     */
    val ticketStorage: SupportDao = SupportDao()

    @GsonStored
    data class SaveData(
        val isSupportAvailable: Boolean = false,
        val lastSupportAvailableRequestTime: Long = 0L,
    )

    /**
     * The sections under [parentId] (the top ones when [root]), or those matching [query], in
     * pages of [limit].
     */
    fun getSections(
        parentId: Int?,
        root: Boolean = parentId == null,
        query: String? = null,
        sort: SectionsSort? = null,
        limit: Int,
    ) = SectionsHolder(client, ticketStorage, root, parentId, query, sort, limit)

    fun getSection(id: Int) = SectionHolder(client, ticketStorage, id)

    /** The answers of a section, or those matching [query], in pages of [limit]. */
    fun getAnswers(
        sectionId: Int?,
        query: String? = null,
        sort: SectionsSort? = null,
        limit: Int,
    ) = AnswersHolder(client, ticketStorage, sectionId, query, sort, limit)

    fun getAnswer(id: Int) = AnswerHolder(client, ticketStorage, id)

    fun getTickets(pageSize: Int) = TicketsHolder(client, ticketStorage, pageSize)

    fun getTicket(ticketId: Int) = TicketHolder(client, ticketStorage, ticketId)

    fun getTicketMessages(ticketId: Int, pageSize: Int = MESSAGES_PAGE_SIZE) =
        TicketsMessagesHolder(client, ticketStorage, ticketId, pageSize)

    /** Drops every cached section, answer, ticket and message (on logout). */
    fun reset() {
        ticketStorage.reset()
    }

    /**
     * A null command result throws IllegalStateException. A result with an error payload is
     * returned to the caller as is.
     */
    suspend fun createTicket(fQuestionSectionId: Int?, text: String): CreateTicketResult {
        val command = PostTicketCommand(text, fQuestionSectionId)
        client.requestSuspend(this, command)
        // Only a created ticket is written to local storage. Limit and validation errors leave
        // storage untouched.
        return command.result
            ?.apply { if (data is CreateTicketResult.CreateTicketData.TicketData) ticketStorage.insertTickets(listOf(data.ticket)) }
            ?: throw IllegalStateException("The server hasn't answered result")
    }

    suspend fun editTicketMessage(
        ticketId: Int,
        messageId: Int,
        text: String,
        images: List<TicketMessage.ImageValue>,
    ): EditTicketMessageResult {
        // The photo tags follow the text in list order, with no separator.
        val command = PutTicketMessageCommand(
            ticketId,
            messageId,
            text + images.joinToString("") { it.apiString }
        )
        client.requestSuspend(this, command)
        return command.result
            ?.apply {
                // Storage is updated only when the server returns the edited message. Error
                // payloads are passed through.
                if (data is EditTicketMessageResult.EditTicketMessageData.MessageData)
                    ticketStorage.insertTicketMessages(ticketId, listOf(data.message))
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

    /**
     * Sends a message with its photos; [replyId] is the newest message the screen knows, and the
     * server answers with the messages after it, at most [size].
     */
    suspend fun sendTicketMessage(
        ticketId: Int,
        text: String,
        images: List<TicketMessage.ImageValue>,
        replyId: Int?,
        size: Int?,
    ): SendTicketMessageResult {
        // The photo tags and text are joined the same way as when editing.
        val command = PostTicketMessageCommand(
            ticketId,
            text + images.joinToString("") { it.apiString },
            replyId,
            size
        )
        client.requestSuspend(this, command)
        return command.result
            ?.apply {
                // The server may return several messages for one send, and all of them are stored
                // under ticketId.
                if (data is SendTicketMessageResult.SendTicketMessageData.MessagesData) {
                    ticketStorage.insertTicketMessages(ticketId, data.messages)
                }
            }
            ?: throw IllegalStateException("The server hasn't answered result")
    }

    /** Answers a prompt message (was the question solved?) by replacing it with the answer's tag. */
    suspend fun sendTicketPrompt(
        ticketId: Int,
        messageId: Int,
        promptValue: TicketMessage.PromptValue,
    ): EditTicketMessageResult {
        val command = PutTicketMessageCommand(ticketId, messageId, promptValue.apiString)
        client.requestSuspend(this, command)
        return command.result
            ?.apply {
                if (data is EditTicketMessageResult.EditTicketMessageData.MessageData)
                    ticketStorage.insertTicketMessages(ticketId, listOf(data.message))
            }
            ?: throw IllegalStateException("The server hasn't answered result")
    }

    /**
     * Uploads photos for a ticket (or, with no ticket yet, for the section the new ticket will be
     * about). The results keep the order of [uploadImages].
     */
    suspend fun uploadImage(
        uploadImages: List<UploadImage>,
        ticketId: Int?,
        sectionId: Int? = null,
    ): UploadTicketImageResult {
        // requestSuspend returns the executed command, whose fields hold the server's answer.
        val command = client.requestSuspend(this, UploadTicketAttachmentCommand(uploadImages, ticketId, sectionId))
        // The server lists the results by group; each carries the position of its file.
        val byFile = command.results.sortedBy { it.image?.localId?.toIntOrNull() ?: Int.MAX_VALUE }
        // A missing ticketId throws even when some files have results.
        return UploadTicketImageResult(
            ArrayList(byFile.map { UploadTicketImageResult.UploadImageResult(it.image, it.error, it.fatal) }),
            command.ticketId ?: throw IllegalStateException("The server hasn't answered result")
        )
    }

    private companion object {
        const val MESSAGES_PAGE_SIZE = 20
    }
}
