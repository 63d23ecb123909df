/*
 * On click, likes the bound post through the fragment's postViewModel.feedsRepo, passing a
 * PostLikesListener built on that same view model.
 */
package app.views.click

import android.view.View
import app.feed.post.PostFragment
import app.feed.post.PostLikesListener

class LikeClickListener(
    val callback: PostFragment,
    val holder: PostDescriptionViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val postId = holder.descriptionData.post.id
        callback.postViewModel.feedsRepo.likePost(postId, PostLikesListener(callback.postViewModel))
    }
}
