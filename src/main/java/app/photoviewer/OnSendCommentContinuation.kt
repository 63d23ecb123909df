/*
 * Adds a comment, with its optional replyTo and userColor, to the current photo, and does nothing
 * when there is no photoIdent. An exception emits ShowError, a false result emits CommentRejected,
 * and success emits nothing.
 */
package app.photoviewer

import kotlinx.coroutines.CoroutineScope
import app.photoviewer.PhotoViewerEvent.CommentRejected
import app.photoviewer.PhotoViewerEvent.ShowError
import ru.dalmenix.search2.client.api.TaborError

class OnSendCommentContinuation(private val viewModel: NewPhotoViewerViewModel, val replyTo: String?, val userColor: Long, val comment: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val photoIdent = viewModel.photoIdent ?: return
        val added = try {
            viewModel.repository.addComment(photoIdent, replyTo, userColor, comment)
        } catch (throwable: Throwable) {
            // The error is built from the exception's message string rather than wrapped, so a
            // null message goes straight into makeErrorWithString.
            viewModel.state.emit(ShowError(TaborError.makeErrorWithString(throwable.message)))
            return
        }
        if (!added) {
            viewModel.state.emit(CommentRejected)
        }
    }
}
