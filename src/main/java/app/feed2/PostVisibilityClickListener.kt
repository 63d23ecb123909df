/*
 * Calls setPostVisible with the post id, passing false only when the post's moderated status is
 * BLOCKED.
 */
package app.feed2

import android.view.View
import ru.dalmenix.structures.enums.PostModeratedStatus

class PostVisibilityClickListener(
        private val listener: FeedPostActions,
        private val item: FeedPostViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.setPostVisible(item.feed.post.id, item.feed.post.moderated != PostModeratedStatus.BLOCKED)
    }

}
