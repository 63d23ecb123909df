package app.feed2

import ru.dalmenix.search2.data.feed.FeedListData

/**
 * The favourite mark of a post in a list of favourite posts.
 */
interface PostActions {
    fun onPostClick(position: Int, feed: FeedListData)
}
