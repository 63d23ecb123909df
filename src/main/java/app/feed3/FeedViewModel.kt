/*
 * Holds the state of one feed screen. Callbacks edit the mutable feedItems list in place and
 * report each change through the LiveEvent streams: new items, removed or updated indices, like
 * status, errors, and refresh or empty-state flags. Repositories come from service delegates, and
 * profileData follows the current user's profile.
 */
package app.feed3

import androidx.lifecycle.ViewModel
import feed.adapter.FeedAdapter
import app.links.FlagLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

class FeedViewModel : ViewModel() {
    val feedsRepo by ServiceDelegate(FeedsRepository::class.java)
    private val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    val authorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    val profileData = profilesRepo.profileLiveData(
        authorizationRepository.currentUserId
    )

    val feedsState = feedsRepo.isLoading

    val scrollEvents = FlagLiveData()

    val errorEvents: LiveEvent<TaborError> = LiveEvent()

    val likeStatusEvents: LiveEvent<Pair<FeedLikesStatus?, Long>> = LiveEvent()
    val likeStatusUpdates: LiveEvent<Pair<FeedLikesStatus?, Long>> = LiveEvent()
    val refreshingEvents = LiveEvent<Boolean>()
    val feedItemsEvents = LiveEvent<List<Any>>()
    val removedItemEvents = LiveEvent<Int>()

    val updatedItemEvents = LiveEvent<Pair<Int, Any>>()
    val emptyStateEvents = LiveEvent<Boolean>()

    /**
     * Shared and unsynchronized, so callbacks change it directly. Indices sent through
     * removedItemEvents and updatedItemEvents are positions in this list at the moment of the
     * change.
     */
    val feedItems = ArrayList<Any>()
    var loadingInProgress = false
    var nextPage = 0

    var feedReady = false

    val feedsStateObserver = BooleanStateObserver(this)

    fun removeLoadingPlaceholder() {
        val items = feedItems
        // Only applies while no post has been added to the list
        if (!items.any { it is FeedListData }) {
            // Example: for [FeedInfoItem, FeedHeaderItem] the index is 1, so that item is removed
            // and 1 is emitted. With no header nothing is removed, but the empty-state and
            // refreshing signals below are still posted.
            val headerIndex = items.indexOfFirst { it is FeedAdapter.FeedHeaderItem }
            if (headerIndex > -1) {
                items.removeAt(headerIndex)
                removedItemEvents.value = headerIndex
            }
            emptyStateEvents.postValue(false)
            refreshingEvents.postValue(true)
        }
    }

    /**
     * Returns -1 when no FeedListData has that post id. Items of every other type are skipped.
     */
    fun findPostIndex(postId: Long): Int {
        return feedItems.indexOfFirst { it is FeedListData && it.post.id == postId }
    }

    /**
     * Detaches the observer from the repository's loading state so it does not outlive this view
     * model.
     */
    override fun onCleared() {
        feedsState.removeObserver(feedsStateObserver)
    }
}
