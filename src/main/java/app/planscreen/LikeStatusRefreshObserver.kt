/*
 * Passes a like status and its id, each null when the pair is null, with the feed adapter to
 * feedLikesUpdates.notifyLikeChanged, in the pair order the likes callbacks build.
 */
package app.planscreen

import androidx.lifecycle.Observer
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

class LikeStatusRefreshObserver(private val parentRef: BalanceFragment) : Observer<Pair<FeedLikesStatus, Long>?> {
    override fun onChanged(data: Pair<FeedLikesStatus, Long>?) {
        val fragment = parentRef
        val likesUpdates = fragment.feedLikesUpdates
        val adapter = parentRef.feedsAdapter
        likesUpdates.notifyLikeChanged(adapter, data?.first, data?.second)
    }
}
