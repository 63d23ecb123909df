package app.viewmodel.error

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.feed.LikeStateParcelable
import app.links.FlagLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetFeedsCommand.SearchPeriod
import ru.dalmenix.search2.commands.GetFeedsCommand.SearchType
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * Drives the best-feed list for one selected period and relays load, like and error results to the
 * UI as one-shot events.
 */
class FeedViewModel : ViewModel() {
    /**
     * One-to-one mapping of the current period; the exhaustive when needs a branch for any new
     * SearchPeriod constant.
     */
    fun toPeriod() = when (searchPeriod) {
        SearchPeriod.HALF_DAY -> SearchPeriodType.HALF_DAY
        SearchPeriod.DAY -> SearchPeriodType.DAY
        SearchPeriod.WEEK -> SearchPeriodType.WEEK
        SearchPeriod.MONTH -> SearchPeriodType.MONTH
    }

    private val feedsRepo: FeedsRepository by ServiceDelegate(FeedsRepository::class.java)

    var searchPeriod = SearchPeriod.HALF_DAY
    val likes = ArrayList<LikeStateParcelable>()
    /**
     * Initialised from feedsRepo, so feedsRepo must stay declared above this property.
     */
    var feeds = feedsRepo.getFeedLiveData(SearchType.BEST, searchPeriod)
        private set
    val canLoadMore = feedsRepo.isLoading
    val refreshSignal = FlagLiveData()
    val errors = LiveEvent<TaborError>()
    val refreshEvent = LiveEvent<Void?>()
    val completedEvent = LiveEvent<Void?>()
    val likeEvents = LiveEvent<Pair<FeedLikesStatus, Long>>()
    val unlikeEvents = LiveEvent<Pair<FeedLikesStatus, Long>>()

    var hasLoaded = false
    /**
     * A period maps to true once its first load has finished, whether it succeeded or failed.
     */
    val loadedPeriods = HashMap<SearchPeriod, Boolean>()

    fun selectSearchPeriod(searchPeriod: SearchPeriod) {
        // The period becomes current on every selection; an already loaded period shows the list
        // it holds and is not requested again.
        this.searchPeriod = searchPeriod
        // Swaps feeds to the new period's LiveData and attaches observers before the request
        // starts, so its first states are seen.
        reload()
        if (loadedPeriods[searchPeriod] != true) {
            refreshEvent.value = null
            feedsRepo.loadFeeds(0, SearchType.BEST, this.searchPeriod, null, null, FeedLoadCallback(this))
        }
        // Runs on every selection; LiveData ignores adding the same forever-observer again.
        canLoadMore.observeForever(canLoadMoreObserver)
    }

    /**
     * Every list of the current period that arrives completes a load. The repository's paged list
     * asks for the following pages itself as the list is scrolled.
     */
    private val feedObserver = Observer<PagedList<FeedListData>?> { value ->
        if (value != null) {
            completedEvent.value = null
            hasLoaded = true
        }
    }

    /** Likes the post; the new like state comes back through likeEvents. */
    fun likePost(postId: Long) {
        feedsRepo.likePost(postId, UnlikeCallback(this))
    }

    /** Dislikes the post; the new like state comes back through unlikeEvents. */
    fun dislikePost(postId: Long) {
        feedsRepo.dislikePost(postId, LikeCallback(this))
    }

    /** True from a first-page request of the chips until its answer. */
    var isLoading = false

    fun feedsRepository(): FeedsRepository = feedsRepo

    /**
     * Swaps feeds to the LiveData of the current period; the fragment observes the new list
     * afterwards.
     */
    fun resetFeeds() = reload()

    private fun reload() {
        feeds.removeObserver(feedObserver)
        feeds = feedsRepo.getFeedLiveData(SearchType.BEST, searchPeriod)
        feeds.observeForever(feedObserver)
    }

    /**
     * Forever-observers are not lifecycle bound, so they must be removed here or they keep this
     * model referenced.
     */
    override fun onCleared() {
        canLoadMore.removeObserver(canLoadMoreObserver)
        feeds.removeObserver(feedObserver)
    }

    /**
     * canLoadMore is the repository's isLoading flag; only a change to false (a request ended)
     * triggers a refresh.
     */
    private val canLoadMoreObserver = Observer<Boolean> { aBoolean ->
        if (java.lang.Boolean.FALSE == aBoolean) {
            refreshEvent.value = null
        }
    }

    companion object {
        @JvmStatic
        fun updateLikes(feedViewModel: FeedViewModel, feedLikesStatus: FeedLikesStatus, postId: Long) {
            val likes = feedViewModel.likes
            val postIndex = likes.indexOfFirst { it.postId == postId}
            if (postIndex > -1) {
                likes.removeAt(postIndex)
            }
            likes.add(LikeStateParcelable(postId, feedLikesStatus))
        }
    }
}
