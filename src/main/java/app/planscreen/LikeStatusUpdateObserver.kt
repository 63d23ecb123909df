/*
 * Hands the status and id from each observed pair, or nulls when the pair is null, with the feed
 * adapter to feedLikesUpdates.notifyLikeChanged.
 */
package app.planscreen

import androidx.lifecycle.Observer
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

class LikeStatusUpdateObserver(private val parent: BalanceFragment) : Observer<Pair<FeedLikesStatus, Long>?> {
    override fun onChanged(data: Pair<FeedLikesStatus, Long>?) {
        val likesUpdates = parent.feedLikesUpdates
        val adapter = parent.feedsAdapter
        likesUpdates.notifyLikeChanged(adapter, data?.first, data?.second)
    }
}
