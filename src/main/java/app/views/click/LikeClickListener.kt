package app.views.click

import android.view.View
import app.feed.comments.PostCommentsAdapter

/**
 * Reads the post id from the holder when clicked, so descriptionData must already be bound.
 */
class LikeClickListener(
    val callback: PostCommentsAdapter.CommentsActionListener,
    val holder: PostDescriptionViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val postId = holder.descriptionData.post.id
        callback.onDeleteCommentClick(postId)
    }
}
