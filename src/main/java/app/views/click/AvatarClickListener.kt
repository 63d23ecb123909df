/*
 * Sends the id of the user in the holder's bound description data to onUserClick, reading it at
 * click time.
 */
package app.views.click

import android.view.View
import app.feed.comments.PostCommentsAdapter

class AvatarClickListener(
    val callback: PostCommentsAdapter.CommentsActionListener,
    val holder: PostDescriptionViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val userId = holder.descriptionData.user.id
        callback.onUserClick(userId)
    }
}
