/*
 * Refreshes the link to a message photo. refreshUrl reduces the old URL to a path with
 * PhotoUrlHelper and keys the lookup by account, message id and that path. SharedPhotoRequests
 * merges concurrent lookups for the same key into one requestPhoto call, which turns the client's
 * callbacks into a suspending call on the main dispatcher. The active account is checked before
 * the request and again after it. A new URL is returned only if its attachment id matches and it
 * points to the same path; every rejected case yields null.
 */
package app.chat.photos

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.messages.GetMessagesPhotosCommand
import ru.dalmenix.search2.dao.CurrentProfileProvider
import ru.dalmenix.search2.data.MessageData

/**
 * Получает актуальные ссылки на фотографии сообщений.
 *
 * Одновременные запросы с одинаковым ключом объединяются в один.
 */
class ChatPhotoRepository(
    private val client: CoreTaborClient,
    private val accountRepository: CurrentProfileProvider
) {
    /**
     * The account id keeps profiles from sharing a request. The path has its size suffix removed,
     * so ".../mphotos/a/b_100x100.jpg" and ".../mphotos/a/b_200x200.jpg" both map to
     * "/mphotos/a/b.jpg" and share one request.
     */
    data class Key(
        val accountId: Long,
        val photoId: Long,
        val path: String
    )

    /**
     * With SupervisorJob, a failing shared request does not cancel this scope or the other
     * requests running in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val sharedRequests = SharedPhotoRequests<Key, MessageData.Attachment>(scope)

    suspend fun refreshUrl(
        messageId: Long,
        originalUrl: String
    ): String? {
        /**
         * The same id must later equal the attachment id, so non-positive ids are rejected before
         * any work is done.
         */
        if (messageId <= 0) return null

        /**
         * Gives null unless the URL is HTTP(S), has no user info and has a path under /mphotos/ or
         * /support_dialog_photos/.
         */
        val originalPath = PhotoUrlHelper.extractPhotoPath(originalUrl) ?: return null
        val accountId = accountRepository.getCurrentProfile().id
        if (accountId <= 0) return null

        val key = Key(
            accountId = accountId,
            photoId = messageId,
            path = originalPath
        )

        /**
         * This block runs only for the first caller of a key, inside the repository's scope. Later
         * concurrent callers wait for its result.
         */
        val attachment = sharedRequests.await(key) {
            // Перед запросом проверяем идентификатор активной учётной записи.
            val currentAccountId = accountRepository.getCurrentProfile().id
            if (currentAccountId != accountId) {
                null
            } else {
                requestPhoto(messageId)
            }
        } ?: return null

        // Результат не принимается после смены активной учётной записи.
        if (accountRepository.getCurrentProfile().id != accountId) return null

        val attachmentId = attachment.id
        val refreshedUrl = attachment.toAvatar().url()
        /**
         * Rejects an attachment for another message and a null or blank URL from toAvatar.
         */
        if (messageId <= 0 || attachmentId != messageId || refreshedUrl.isNullOrBlank()) return null

        // Новая ссылка должна указывать на тот же файл, что и исходная.
        val expectedPath = PhotoUrlHelper.extractPhotoPath(originalUrl) ?: return null
        /**
         * Paths are compared after the size suffix is removed, so a different size of the same
         * file is accepted.
         */
        if (PhotoUrlHelper.extractPhotoPath(refreshedUrl) != expectedPath) return null

        return refreshedUrl
    }

    private suspend fun requestPhoto(messageId: Long): MessageData.Attachment? =
        withContext(Dispatchers.Main.immediate) {
            // A fresh object is the host for both request and unregisterCallbacks, so the cleanup
            // is tied to this call.
            val host = Any()
            val command = GetMessagesPhotosCommand(messageId)

            try {
                suspendCancellableCoroutine<MessageData.Attachment?> { continuation ->
                    client.request(host, command, object : CoreTaborClient.BaseCallback() {
                        override fun onSuccess() {
                            // The continuation may already be cancelled. Resuming only while it is
                            // active avoids a second resume.
                            if (continuation.isActive) {
                                continuation.resume(command.currentAttachment)
                            }
                        }

                        override fun onFailure(error: TaborError) {
                            // При ошибке возвращается null.
                            if (continuation.isActive) {
                                continuation.resume(null)
                            }
                        }

                        override fun onCancel() {
                            // Cancelling makes waiters get a CancellationException instead of a
                            // null result.
                            continuation.cancel()
                        }
                    })
                }
            } finally {
                // NonCancellable lets the cleanup run even after cancellation. Without it,
                // withContext would throw at once in a cancelled coroutine.
                withContext(NonCancellable + Dispatchers.Main) {
                    client.unregisterCallbacks(host)
                }
            }
        }
}
