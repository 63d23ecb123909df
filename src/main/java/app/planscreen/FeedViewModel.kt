/*
 * Holds the state for one feed screen. It maps the screen's fragment type to a search type and
 * asks the feeds repository for the matching feed LiveData, passing the optional feed id. It also
 * exposes the repository's loading flag and event streams for errors, likes, interests and paging.
 * Two observers built with this view model are detached from the feed and loading streams when it
 * is cleared.
 */
package app.planscreen

import app.links.FlagLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import connectivity.ConnectivityViewModel
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

class FeedViewModel(
    val fragmentType: BalanceFragment.FragmentType,
    val feedId: Int?
) : ConnectivityViewModel(){

    private val feedsRepoDelegate = ServiceDelegate(FeedsRepository::class.java)
    /**
     * Resolved through the delegate above, so the delegate must be declared first, because
     * feedsLiveData below reads this property during construction.
     */
    private val feedsRepo: FeedsRepository by feedsRepoDelegate

    var isFirstLoad = false

    /**
     * Requested once at construction with the search type derived from fragmentType, and the
     * second argument is always null here.
     */
    var feedsLiveData = feedsRepo.getFeedLiveData(getSearchType(), null, feedId)
    val loadingState = feedsRepo.isLoading
    val refreshSignal = FlagLiveData()
    val errorEvents = LiveEvent<TaborError>()
    val likesStatus = LiveEvent<Pair<FeedLikesStatus, Long>>()
    val likesStatusChanges = LiveEvent<Pair<FeedLikesStatus, Long>>()
    val interests = LiveEvent<List<InterestData>>()
    var hasMore = false
    val hasMoreSignal = LiveEvent<Boolean>()

    val feedObserver = LoadingStateObserver(this)
    val loadingObserver = FlagObserver(this)

    /**
     * The when covers all three fragment types one to one, so a new fragment type needs a branch
     * here. For example, FAVORITES_AUTHORS maps to SearchType.FAVORITES_AUTHORS.
     */
    fun getSearchType(): GetFeedsCommand.SearchType {
        return when (fragmentType) {
            BalanceFragment.FragmentType.ALL -> GetFeedsCommand.SearchType.ALL
            BalanceFragment.FragmentType.FAVORITES_POSTS -> GetFeedsCommand.SearchType.FAVORITES_POSTS
            BalanceFragment.FragmentType.FAVORITES_AUTHORS -> GetFeedsCommand.SearchType.FAVORITES_AUTHORS
        }
    }

    /**
     * Detaches the same observer instances held in the fields above from the two streams.
     */
    public override fun onCleared() {
        loadingState.removeObserver(loadingObserver)

        feedsLiveData.removeObserver(feedObserver)
    }

}
