/*
 * On click, passes the holder's current post id to PostActions.onPostClick.
 */
package app.feed2

import android.view.View

class FeedPostClickListener(
        private val listener: PostActions,
        private val item: FeedPostViewHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        listener.onPostClick(item.feed.post.id)
    }

}
