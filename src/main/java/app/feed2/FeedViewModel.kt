/*
 * Holds the feed screen state: both repositories come from ServiceDelegate, and the feed and
 * loading LiveData are the repository's own objects. Listener classes receive the repository
 * callbacks and publish their results through the LiveEvent fields. onRefresh and onThemesClick
 * start requests, and onCleared removes the two observer fields from the repository LiveData.
 */
package app.feed2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.FlagLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.repositories.FeedsRepository

class FeedViewModel : ViewModel() {
    var needsRefresh: Boolean = false
    /**
     * FeedsLoadListener sets this to true once a load ends, whether it succeeded or failed.
     */
    var loaded: Boolean = false

    val feedsRepo by ServiceDelegate(FeedsRepository::class.java)
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)

    val currentUserId: Long
        get() = authRepo.currentUserId

    /**
     * This reads feedsRepo while the object is being built, so it must stay declared after
     * feedsRepo.
     */
    val feedsLiveData = feedsRepo.getFeedLiveData()
    val authLoadingLive: MutableLiveData<Boolean> = feedsRepo.isLoading
    val pageLoader = FlagLiveData()

    val loadingObserver = SettingsObserver(0, this)
    val feedsObserver = SettingsChangeObserver(0, this)

    val errorEvents = LiveEvent<TaborError>()
    val likeStatusEvents = LiveEvent<Pair<FeedLikesStatus, Long>>()
    val commentLikeStatusEvents = LiveEvent<Pair<FeedLikesStatus, Long>>()
    val refreshEvents = LiveEvent<Void>()
    val interestsEvents = LiveEvent<List<InterestData>>()

    /**
     * Pull-to-refresh loads the first page again; the repository replaces the stored page 0.
     */
    fun onRefresh() {
        feedsRepo.loadFeeds(0, GetFeedsCommand.SearchType.ALL, null, null, null, FeedsLoadListener(this))
    }

    /**
     * Loads the themes; they arrive sorted as interestsEvents.
     */
    fun onThemesClick() {
        feedsRepo.loadInterests(InterestsLoadListener(this))
    }

    override fun onCleared() {
        authLoadingLive.removeObserver(loadingObserver)
        feedsLiveData.removeObserver(feedsObserver)
    }
}
