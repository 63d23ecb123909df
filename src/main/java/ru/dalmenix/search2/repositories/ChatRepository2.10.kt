package ru.dalmenix.search2.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.messages.IntroPromptsCommand
import ru.dalmenix.search2.client.commands.messages.PutIntroPromptCommand
import ru.dalmenix.search2.client.commands.messages.UploadAttachmentCommand
import ru.dalmenix.search2.dao.MessageDataRepository
import ru.dalmenix.search2.dao.data.MessageAttachmentData
import ru.dalmenix.search2.data.IntroPrompt
import ru.dalmenix.search2.data.exceptions.TaborErrorException

class ChatRepository2(
    private val coreTaborClient: CoreTaborClient,
    private val messagesDao: MessageDataRepository,
    private val attachedPhotosChangedEvent: MutableSharedFlow<Unit>,
) {
    /**
     * Updates intro prompt and returns its usages, or null on failure
     */
    suspend fun updateIntroPrompt(promptId: Long): Int? {
        val command = PutIntroPromptCommand(promptId)
        return try {
            // Any exception from the request maps to null, so callers cannot tell failure kinds
            // apart.
            asyncRequest(coreTaborClient, this, command)
            return command.usages
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Upload attachment
     */
    @Throws(TaborErrorException::class)
    suspend fun uploadAttachmentData(dialogId: Long, name: String, data: ByteArray, width: Int, height: Int) {
        val uploadCommand = UploadAttachmentCommand(name, data, width, height, dialogId)
        asyncRequest(coreTaborClient, this, uploadCommand)
        val attachment = uploadCommand.messageAttachment
        // A non-empty error aborts before anything is stored or the event is emitted.
        if (!attachment.error.isNullOrEmpty()) {
            throw TaborErrorException(TaborError.makeErrorWithString(uploadCommand.messageAttachment.error))
        }

        val attachments = withContext(Dispatchers.IO) {
            messagesDao.queryMessageAttachments(dialogId)
        } + uploadCommand.messageAttachment

        // Store attachments without duplicate photo ids
        withContext(Dispatchers.IO) {
            val added = hashSetOf<Long>()
            val result = mutableListOf<MessageAttachmentData>()
            for (i in attachments) {
                // The first occurrence of a photoId wins. Stored attachments precede the new
                // upload, so an existing entry is kept over it.
                if (!added.add(i.photoId)) continue
                result.add(i)
            }
            messagesDao.setMessageAttachments(dialogId, result)
        }

        attachments.forEach {
            withContext(Dispatchers.Main) {
                it.processAttachment(data)
            }
        }

        // Listeners are notified only after the deduplicated list has been stored.
        attachedPhotosChangedEvent.emit(Unit)
    }

    data class CheckOwnerLimitResult(val hasLimit: Boolean, val availablePhotos: Int, val maxPhotos: Int)

    class IntroPromptsPagingSource(
        private val coreTaborClient: CoreTaborClient,
        private val dialogId: Long,
        private val filterThemeIds: List<Long>,
        private val filterIds: List<Long> = emptyList(),
        private val firstMessage: Boolean = false,
    ) : PagingSource<Int, IntroPrompt>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IntroPrompt> {
            // Keys are 1-based page numbers, so a null key on the initial load means page 1.
            val page = params.key ?: 1

            val command = IntroPromptsCommand(dialogId, filterThemeIds, filterIds, firstMessage, page)
            try {
                asyncRequest(coreTaborClient, this, command)
            } catch (e: Throwable) {
                return LoadResult.Error(e)
            }
            // Page 1 has no previous key. A page returning no prompts has no next key, which ends
            // appending.
            return LoadResult.Page(command.prompts, if (page > 1) page - 1 else null, if (command.prompts.isNotEmpty()) page + 1 else null)
        }

        override fun getRefreshKey(state: PagingState<Int, IntroPrompt>): Int? {
            val anchorPosition = state.anchorPosition ?: return null
            val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
            // The anchor page's own key is recovered from a neighbour. For example, page 3 has
            // nextKey 4 and yields 3. The last page has no nextKey, so its prevKey 2 plus 1 also
            // yields 3.
            return anchorPage.nextKey?.minus(1) ?: anchorPage.prevKey?.plus(1)
        }
    }

    companion object
}
