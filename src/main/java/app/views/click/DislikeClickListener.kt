/*
 * On click, dislikes the bound post through the fragment's postViewModel.feedsRepo, passing a
 * CommentLikesListener built on that same view model.
 */
package app.views.click

import android.view.View
import app.feed.post.CommentLikesListener
import app.feed.post.PostFragment

class DislikeClickListener(
    val callback: PostFragment,
    val holder: PostDescriptionViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val postId = holder.descriptionData.post.id
        callback.postViewModel.feedsRepo.dislikePost(postId, CommentLikesListener(callback.postViewModel))
    }
}
