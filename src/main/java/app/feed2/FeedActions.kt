package app.feed2

import app.youtube.YoutubePlayerHelper
import ru.dalmenix.search2.data.feed.FeedListData

/**
 * Taps on a post of a feed list (FeedPostViewHolder).
 */
interface FeedActions {
    /** The post's menu. */
    fun onFeedLoaded(feed: FeedListData)

    /** Opens the post. */
    fun onFeedRefreshed(feedListData: FeedListData)

    fun openProfile(userId: Long)

    fun likePost(postId: Long)

    fun removeLike(postId: Long)

    /** Continues the item's video in the big player; player is null while the item has none yet. */
    fun attachVideoPlayer(player: YoutubePlayerHelper?)
}
