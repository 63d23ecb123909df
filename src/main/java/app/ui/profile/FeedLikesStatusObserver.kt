/*
 * Forwards each emitted like status and its Long value, with the fragment's adapter, to the likes
 * updater; a null pair forwards two nulls.
 */
package app.ui.profile

import androidx.lifecycle.Observer

import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

internal class FeedLikesStatusObserver(private val fragment: UserFeedsFragment) : Observer<Pair<FeedLikesStatus, Long>?> {
    override fun onChanged(t: Pair<FeedLikesStatus, Long>?) {
        fragment.feedLikesUpdater.updateLikeInFeed(fragment.adapter, t?.first, t?.second)
    }
}
