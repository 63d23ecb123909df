package ru.dalmenix.search2.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.messages.GetMessageByIdCommand
import ru.dalmenix.search2.client.commands.messages.GetNewMessagesCommand
import ru.dalmenix.search2.client.commands.messages.GetOldMessagesCommand
import ru.dalmenix.search2.dao.DialogDataRepository
import ru.dalmenix.search2.dao.MessageDataRepository
import ru.dalmenix.search2.dao.data.MessageAttachmentData
import ru.dalmenix.search2.data.IntroPrompt
import ru.dalmenix.search2.data.IntroTheme
import ru.dalmenix.search2.data.MessageData

class ChatRepository2(
    private val coreTaborClient: CoreTaborClient,
    private val messagesDao: MessageDataRepository,
    private val dialogsDao: DialogDataRepository,
    private val attachedPhotosChangedEvent: SharedFlow<Unit>,
    private val messagesChangedEvent: SharedFlow<Unit>,
    private val reactionsConst: List<String>
) {

    suspend fun fetchMessageById(dialogId: Long, messageId: Long): Int = processGetMessagesCommand(
        dialogId,
        coreTaborClient.asyncRequest(this, GetMessageByIdCommand(dialogId, messageId).also {
            it.useRepositories = false
        })
    )

    suspend fun fetchNewMessages(dialogId: Long): Int = processGetMessagesCommand(
        dialogId,
        coreTaborClient.asyncRequest(this, GetNewMessagesCommand(dialogId).also {
            it.useRepositories = false
        }).also {
            // Runs after the request returns and before processGetMessagesCommand handles its
            // result, so the dialog is updated only once the fetch has succeeded. If the request
            // throws, this step is skipped.
            withContext(Dispatchers.IO) { dialogsDao.setDialogDataAsRead(dialogId, false) }
        }
    )

    suspend fun fetchNextMessages(dialogId: Long, fromMessageId: Long): Int = processGetMessagesCommand(
        dialogId,
        coreTaborClient.asyncRequest(this, GetOldMessagesCommand(dialogId, fromMessageId).also {
            it.useRepositories = false
        })
    )

    // Emits the current list, then emits it again on every change event.
    fun getAttachedPhotosFlow(dialogId: Long): Flow<List<MessageAttachmentData>> = channelFlow {
        suspend fun send() = send(messagesDao.queryAttachedPhotos(dialogId))

        send()

        // collectLatest cancels a query still in progress when a newer event arrives, so a stale
        // list is never sent after a fresher one.
        attachedPhotosChangedEvent.collectLatest { send() }
    }

    suspend fun getFirstMessageWithCallStatus(dialogId: Long): MessageData = withContext(Dispatchers.IO) {
        messagesDao.queryFirstMessageWithCallStatus(dialogId)
    }

    fun getIntroPromptsPagingFlow(
        dialogId: Long,
        filterThemeIds: List<Long>,
        filterIds: List<Long>,
        firstMessage: Boolean
    ): Flow<PagingData<IntroPrompt>> {
        return Pager(
            config = PagingConfig(pageSize = 25),
            pagingSourceFactory = { introPromptsPagingSource(this, dialogId, filterThemeIds, filterIds, firstMessage) }
        ).flow
    }

    fun getIntroThemesPagingFlow(dialogId: Long, filterIds: List<Long>): Flow<PagingData<IntroTheme>> = Pager(
        config = PagingConfig(pageSize = 25),
        pagingSourceFactory = { introThemesPagingSource(this, dialogId, filterIds) }
    ).flow

    // Emits the current list, then emits it again on every change event.
    fun getMessagesFlow(dialogId: Long): Flow<List<MessageData>> = channelFlow {
        // The inner call takes one argument, so it resolves to the channel's send, not to this
        // local function.
        suspend fun send() = send(messagesDao.queryMessages(dialogId))

        send()

        // collectLatest cancels a query still in progress when a newer event arrives, so a stale
        // list is never sent after a fresher one.
        messagesChangedEvent.collectLatest { send() }
    }

    /**
     * Emits once. Entries whose conversion is blank are dropped.
     */
    fun getReactionsFlow() = flowOf(
        reactionsConst.map { SmileAssetDictionary.shortNameToUnicode(":$it:", true) }
            .filter { it.isNotBlank() }
    )

    suspend fun getUnReadCount(dialogId: Long): Int = withContext(Dispatchers.IO) {
        dialogsDao.findDialogMessagesCount(dialogId)
    }
}
