/*
 * Forwards the bound post's interestId and interest name to onLinkClick, using an empty string
 * when the name is null.
 */
package app.views.click

import android.view.View
import app.feed.comments.PostCommentsAdapter

class InterestClickListener(
    val callback: PostCommentsAdapter.CommentsActionListener,
    val holder: PostDescriptionViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val interest = holder.descriptionData.post
        callback.onLinkClick(interest.interestId, interest.interest ?: "")
    }
}
