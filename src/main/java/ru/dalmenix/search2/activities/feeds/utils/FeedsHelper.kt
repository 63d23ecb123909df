package ru.dalmenix.search2.activities.feeds.utils

import ru.dalmenix.search2.activities.feeds.FeedsAdapter
import ru.dalmenix.search2.activities.feeds.my.adapter.MyFeedsAdapter
import ru.dalmenix.search2.activities.feeds.user.adapter.UserFeedsAdapter
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

/**
 * Copies a post's new like state (from a vote or from the post screen) into the list that shows it
 * and redraws only its likes and rating (payload LIKES_PAYLOAD). A null status or an unknown post
 * changes nothing.
 */
class FeedsHelper {

    /** A list adapter that redraws one item with a payload. */
    interface LikesUpdater {
        fun notifyLikeChanged(position: Int, payload: Any)
    }

    fun updatePostLikes(feedsAdapter: FeedsAdapter, getLikesStatus: FeedLikesStatus?, postId: Long?) {
        val items = feedsAdapter.currentList ?: return
        val position = applyLikes(items, getLikesStatus, postId)
        if (position >= 0) feedsAdapter.notifyItemChanged(position, LIKES_PAYLOAD)
    }

    fun updatePostLikes(feedsAdapter: MyFeedsAdapter, getLikesStatus: FeedLikesStatus?, postId: Long?) {
        update(feedsAdapter.items, feedsAdapter, getLikesStatus, postId)
    }

    fun updatePostLikes(feedsAdapter: UserFeedsAdapter, getLikesStatus: FeedLikesStatus?, postId: Long?) {
        update(feedsAdapter.items, feedsAdapter, getLikesStatus, postId)
    }

    private fun update(items: List<Any?>, updater: LikesUpdater, status: FeedLikesStatus?, postId: Long?) {
        val position = applyLikes(items, status, postId)
        if (position >= 0) updater.notifyLikeChanged(position, LIKES_PAYLOAD)
    }

    /** The position of the changed item, or -1. */
    private fun applyLikes(items: List<Any?>, status: FeedLikesStatus?, postId: Long?): Int {
        if (status == null || postId == null) return -1
        val position = items.indexOfFirst { it is FeedListData && it.post?.id == postId }
        if (position < 0) return -1
        val post = (items[position] as FeedListData).post ?: return -1
        post.isLikedByMe = status.isLikedByMe
        post.isDislikedByMe = status.isDislikedByMe
        post.totalLikeCount = status.post.totalLikeCount
        post.totalNolikeCount = status.post.totalNolikeCount
        post.rating = status.post.rating
        return position
    }

    companion object {
        /** The adapters redraw only likes and rating for this payload. */
        const val LIKES_PAYLOAD = 99
    }
}
