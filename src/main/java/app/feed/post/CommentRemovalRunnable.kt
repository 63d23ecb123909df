/*
 * Removes a comment from the menu. The current user's own comment is deleted at once with no
 * complaint flag. When the post author removes someone else's comment, a RemoveCommentDialog opens
 * first. Anyone else gets nothing.
 */
package app.feed.post

import android.os.Bundle
import app.dialog.RemoveCommentDialog
import app.links.setRequestKeyAndShow
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData

class CommentRemovalRunnable(private val fragment: PostFragment, private val comment: PostCommentData) : Runnable {
    override fun run() {
        val viewModel = fragment.postViewModel
        val postUser = viewModel.postData?.user
        val isPostAuthor = postUser != null && postUser.id == viewModel.currentUserId
        if (comment.user.id == viewModel.currentUserId) {
            viewModel.deleteComment(comment, null)
        } else if (isPostAuthor && fragment.isAdded) {
            val bundle = Bundle()
            bundle.putSerializable("COMMENT_EXTRA", comment)
            val dialog = RemoveCommentDialog()
            dialog.setArguments(bundle)
            dialog.setRequestKeyAndShow(fragment.parentFragmentManager, "REMOVE_COMMENT_REQUEST_KEY")
        }
    }
}
