/*
 * Copies a new like status onto the matching post in a feed adapter's list and asks the adapter to
 * redraw that row. One version works on any FeedListAdapter and looks only at FeedListData items.
 * The other works on FeedAdapter's currentList and passes a payload. Both change the post object
 * in place and leave the list itself as it is.
 */
package app.feed

import app.feed2.FeedAdapter
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

interface FeedListAdapter {
    fun getItems(): List<Any?>
    fun notifyItemChanged2(position: Int)
}

fun updateLikeInFeed(feedAdapter: FeedListAdapter, likesStatus: FeedLikesStatus?, postId: Long?) {
    // A null postId can also match an item with no post; the check on the next lines then stops
    // without a change.
    val oldFeedData = feedAdapter.getItems().firstOrNull { it is FeedListData && it.post?.id == postId } as? FeedListData
    // A null status or a missing item leaves the list untouched and sends no notification.
    if (likesStatus != null && oldFeedData != null) {
        val post = oldFeedData.post ?: return
        post.isLikedByMe = likesStatus.isLikedByMe
        post.isDislikedByMe = likesStatus.isDislikedByMe
        post.totalLikeCount = likesStatus.post.totalLikeCount
        post.totalNolikeCount = likesStatus.post.totalNolikeCount
        post.rating = likesStatus.post.rating
        val updatePosition = feedAdapter.getItems().indexOfFirst { it is FeedListData && it.post?.id == postId }
        feedAdapter.notifyItemChanged2(updatePosition)
    }
}

fun notifyLikeChanged(feedAdapter: FeedAdapter, likesStatus: FeedLikesStatus?, postId: Long?) {
    val oldFeedData = feedAdapter.currentList?.firstOrNull { it?.post?.id == postId }
    if (likesStatus != null && oldFeedData != null) {
        val post = oldFeedData.post ?: return
        post.isLikedByMe = likesStatus.isLikedByMe
        post.isDislikedByMe = likesStatus.isDislikedByMe
        post.totalLikeCount = likesStatus.post.totalLikeCount
        post.totalNolikeCount = likesStatus.post.totalNolikeCount
        post.rating = likesStatus.post.rating
        val updatePosition = feedAdapter.currentList?.indexOfFirst { it?.post?.id == postId } ?: 0
        // A non-null payload reaches onBindViewHolder's payload list, so the holder can update the
        // row without a full rebind.
        feedAdapter.notifyItemChanged(updatePosition, 99)
    }
}
