package app.feed3

import androidx.lifecycle.Observer
import app.feed.updateLikeInFeed
import app.application.ApplicationFragment
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import systemevents.SystemEventsFragment
import kotlin.Pair

/**
 * Shared observer: kind 0 applies a like status to the feed list of a [MyFeedsFragment],
 * any other kind shows the emitted error for a [SystemEventsFragment].
 */
class LikesErrorObserver(
    private val fragment: ApplicationFragment,
    private val kind: Int,
) : Observer<Any?> {
    /**
     * The kind must match the fragment's type, otherwise the cast throws ClassCastException; kind
     * 0 needs a MyFeedsFragment.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val feedFragment = fragment as MyFeedsFragment
                val pair = value as Pair<*, *>?
                val adapter = feedFragment.adapter
                val status = pair?.first as FeedLikesStatus?
                val id = pair?.second as Long?
                updateLikeInFeed(adapter, status, id)
            }
            else -> {
                val eventsFragment = fragment as SystemEventsFragment
                // A null error is passed to showError as is; no null check is made here.
                val error = value as TaborError?
                eventsFragment.transitionManager.showError(eventsFragment, error)
            }
        }
    }
}
