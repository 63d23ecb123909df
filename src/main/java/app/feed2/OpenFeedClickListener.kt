/*
 * Passes the holder's whole feed item, read at click time, to openFeedPost.
 */
package app.feed2

import android.view.View

class OpenFeedClickListener(
        private val listener: FeedPostActions,
        private val item: FeedPostViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.openFeedPost(item.feed)
    }
}
