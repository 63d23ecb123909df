package ru.dalmenix.search2.activities.feeds

import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerHelper
import ru.dalmenix.search2.data.feed.FeedListData

/** Taps on a post of a feed list. */
interface FeedCallback {
    fun onLikeClick(postId: Long)

    fun onDislikeClick(postId: Long)

    fun onUserClick(userId: Long)

    fun onPostClick(feedListData: FeedListData)

    fun onItemMenu(feed: FeedListData)

    /** helper is null while the item's player is not set up yet. */
    fun openYoutubeInFullscreen(helper: YouTubePlayerHelper?)
}
