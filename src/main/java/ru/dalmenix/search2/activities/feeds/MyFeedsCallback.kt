package ru.dalmenix.search2.activities.feeds

import ru.dalmenix.search2.data.feed.FeedListData

/**
 * Actions on the owner's own posts in the "my feeds" list.
 */
interface MyFeedsCallback {
    fun onEditPostClick(post: FeedListData)

    /**
     * withConfirmation asks the user first; the list passes false for a blocked post.
     */
    fun onDeletePostClick(postId: Long, withConfirmation: Boolean)
}
