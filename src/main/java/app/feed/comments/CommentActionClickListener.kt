package app.feed.comments

import android.view.View
import app.views.click.CommentViewHolder

/**
 * Starts a reply to the clicked comment, or cancels the reply that is already selected.
 */
class CommentActionClickListener(val adapter: PostCommentsAdapter, val holder: CommentViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A selectedCommentId of 0 means no reply is in progress, so a click opens one for this
        // comment.
        if (adapter.selectedCommentId == 0L) {
            adapter.callbacks.showComment(holder.data.comment)
        } else {
            // Clears the selection and redraws every row so the highlighted comment drops its
            // reply state.
            adapter.selectedCommentId = 0L
            adapter.notifyDataSetChanged()
            adapter.callbacks.cancelReply()
        }
    }
}
