/*
 * On click, reads the user id from the holder's description data at that moment and passes it to
 * onUserClick.
 */
package app.views.click

import android.view.View
import app.feed.comments.PostCommentsAdapter

class AuthorClickListener(
    val callback: PostCommentsAdapter.CommentsActionListener,
    val holder: PostDescriptionViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val userId = holder.descriptionData.user.id
        callback.onUserClick(userId)
    }
}
