package ru.dalmenix.search2.activities.feeds.best.feeds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.feeds.utils.FeedLikesStatusWithPostId
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * The best posts of a period (a day unless a chip picks another one), their likes, and the likes
 * changed here for the screen that opened this one.
 */
class BestFeedsViewModel : ViewModel() {

    private val feedsRepo by ServiceDelegate(FeedsRepository::class.java)

    private var searchPeriod = GetFeedsCommand.SearchPeriod.DAY
    private var started = false

    private val emptyPageLive = MutableLiveData<Boolean>()
    private val errorEvent = LiveEvent<TaborError>()

    /** Fires once the first page of a period has loaded. */
    val interestsFetchComplete = LiveEvent<Unit>()

    /** Fires after another period was loaded, so the list goes back to its top. */
    val needScrollTopEvent = LiveEvent<Unit>()

    val setLikeComplete = LiveEvent<Pair<FeedLikesStatus?, Long?>>()
    val setDislikeComplete = LiveEvent<Pair<FeedLikesStatus?, Long?>>()

    /** The latest like state of every post liked or disliked here, by post id. */
    private val newMyLikes = LinkedHashMap<Long, FeedLikesStatus>()

    fun getSearchPeriod(): GetFeedsCommand.SearchPeriod = searchPeriod

    fun getChipsType(): BestFeedsChipsType = BestFeedsChipsType.of(searchPeriod)

    fun getFeedsPageLive(): LiveData<PagedList<FeedListData>> =
        feedsRepo.getFeedLiveData(GetFeedsCommand.SearchType.BEST, searchPeriod)

    fun getEmptyPageLive(): LiveData<Boolean> = emptyPageLive

    fun isFeedsProgressLive(): LiveData<Boolean> = feedsRepo.isLoading

    fun getErrorEvent(): LiveEvent<TaborError> = errorEvent

    /** Loads the first page of [period] once per view model; a recreated view keeps what it has. */
    fun init(period: GetFeedsCommand.SearchPeriod = GetFeedsCommand.SearchPeriod.DAY) {
        if (started) return
        started = true
        searchPeriod = period
        loadFirstPage(scrollToTop = false)
    }

    /** Switches to the chip's period and loads its first page. */
    fun fetchWithSearchPeriod(type: BestFeedsChipsType) {
        started = true
        searchPeriod = type.period
        loadFirstPage(scrollToTop = true)
    }

    private fun loadFirstPage(scrollToTop: Boolean) {
        feedsRepo.loadFeeds(0, GetFeedsCommand.SearchType.BEST, searchPeriod, null, null, object : FeedsRepository.FeedsLoadCallback {
            override fun onLoaded(feeds: List<FeedListData>) {
                emptyPageLive.value = feeds.isEmpty()
                interestsFetchComplete.value = Unit
                if (scrollToTop) needScrollTopEvent.value = Unit
            }

            override fun onError(error: TaborError) {
                errorEvent.value = error
            }
        })
    }

    fun setLikeForPost(postId: Long) {
        feedsRepo.likePost(postId, object : FeedsRepository.LikeCallback {
            override fun onSuccess(postId: Long, status: FeedLikesStatus) {
                newMyLikes[postId] = status
                setLikeComplete.value = status to postId
            }

            override fun onError(error: TaborError) {
                errorEvent.value = error
            }
        })
    }

    fun setDislikeForPost(postId: Long) {
        feedsRepo.dislikePost(postId, object : FeedsRepository.DislikeCallback {
            override fun onSuccess(postId: Long, status: FeedLikesStatus) {
                newMyLikes[postId] = status
                setDislikeComplete.value = status to postId
            }

            override fun onError(error: TaborError) {
                errorEvent.value = error
            }
        })
    }

    /** The like states changed on this screen, for the list that opened it. */
    fun getNewMyLikes(): ArrayList<FeedLikesStatusWithPostId> =
        newMyLikes.mapTo(ArrayList()) { (postId, status) -> FeedLikesStatusWithPostId(status, postId) }
}
