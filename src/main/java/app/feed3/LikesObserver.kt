package app.feed3

import androidx.lifecycle.Observer
import app.feed.updateLikeInFeed
import app.application.ApplicationFragment
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import systemevents.SystemEventsFragment
import kotlin.Pair

/**
 * Shared observer: kind 0 applies a like status to the feed list of a [MyFeedsFragment],
 * any other kind opens the screen for the emitted id from a [SystemEventsFragment].
 */
class LikesObserver(
    private val fragment: ApplicationFragment,
    private val kind: Int,
) : Observer<Any?> {
    /**
     * The kind must match the fragment's type: kind 0 needs a MyFeedsFragment, any other kind a
     * SystemEventsFragment, or the cast throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val feedFragment = fragment as MyFeedsFragment
                // A null value yields a null status and id, which are still passed to the updater.
                val pair = value as Pair<*, *>?
                val adapter = feedFragment.adapter
                val status = pair?.first as FeedLikesStatus?
                val id = pair?.second as Long?
                updateLikeInFeed(adapter, status, id)
            }
            else -> {
                val eventsFragment = fragment as SystemEventsFragment
                val id = value as Long?
                if (id != null) {
                    eventsFragment.transitionManager.openUserFavorites(eventsFragment.requireActivity(), id)
                }
            }
        }
    }
}
