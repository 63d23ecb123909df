/*
 * Sends a share request for a post through the ViewModel's chat repository on the IO dispatcher
 * and reports the outcome through the ViewModel's LiveData. Loading is set before the request and
 * cleared in finally, and shareResult fires only when the request returns.
 */
package app.feed2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException

class SharePostCoroutine(
    private val viewModel: SharePostViewModel,
    private val postId: Long
) {
    private class SharePostRequestCoroutine(
        private val viewModel: SharePostViewModel,
        private val postId: Long
    ) {
        suspend fun run() {
            val chatRepo = viewModel.chatRepo
            chatRepo.postSharedPost(postId, viewModel.userId)
        }
    }

    suspend fun run() {
        val errorEvent = viewModel.errorEvent
        val loading = viewModel.loading
        try {
            loading.value = true
            withContext(Dispatchers.IO) {
                SharePostRequestCoroutine(viewModel, postId).run()
            }
            viewModel.shareResult.value = null
        } catch (e: Exception) {
            // A TaborErrorException keeps its own error; any other exception becomes an error
            // built from its message.
            if (e is TaborErrorException) {
                errorEvent.value = e.error
            } else {
                errorEvent.value = TaborError.makeErrorWithString(e.message)
            }
        } finally {
            loading.value = false
        }
    }
}
