/*
 * Forwards each like-status change to the fragment's likesDelegate with feedsAdapter; a null value
 * passes null for both parts.
 */
package app.feed2

import androidx.lifecycle.Observer
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

class FeedLikesObserver(private val viewModel: FeedsFragment) : Observer<Pair<FeedLikesStatus, Long>?> {
    override fun onChanged(value: Pair<FeedLikesStatus, Long>?) {
        viewModel.likesDelegate.notifyLikeChanged(viewModel.feedsAdapter, value?.first, value?.second)
    }
}
