/*
 * Handles the remove-comment dialog's result. The comment comes back inside the nested arguments
 * bundle under COMMENT_EXTRA, the same key CommentRemovalRunnable stores it under. It is deleted
 * with the dialog's complaint flag, which is false when absent.
 */
package app.feed.post

import android.os.Bundle
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData

class RemoveCommentResultHandler(private val fragment: PostFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) {
        val requestData = result.getBundle("IN_ARGUMENTS_EXTRA")
        val isComplaint = result.getBoolean("COMPLAINT_FLAG_EXTRA", false)
        // With no nested bundle, nothing is deleted.
        if (null != requestData) {
            val postCommentData = requestData.getSerializable("COMMENT_EXTRA") as PostCommentData
            fragment.postViewModel.deleteComment(postCommentData, isComplaint)
        }
    }
}
