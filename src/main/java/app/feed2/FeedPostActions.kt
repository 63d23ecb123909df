/*
 * Callbacks that post click listeners use to open a post or set its visibility.
 */
package app.feed2

import ru.dalmenix.search2.data.feed.FeedListData

interface FeedPostActions {
    fun openFeedPost(feed: FeedListData)
    fun setPostVisible(postId: Long, isVisible: Boolean)
}
