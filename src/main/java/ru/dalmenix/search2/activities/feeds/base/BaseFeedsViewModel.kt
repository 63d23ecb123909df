package ru.dalmenix.search2.activities.feeds.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.links.LiveEvent
import app.links.ServiceDelegate
import app.links.requestSuspend
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.commands.DeletePostFromFavoritesCommand
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * The posts of one theme (interestId), the favourite posts or the posts of the favourite authors.
 */
open class BaseFeedsViewModel(
    private val type: BaseFeedsFragment.Type,
    private val interestId: Int?
) : ViewModel() {

    protected val feedsRepo by ServiceDelegate(FeedsRepository::class.java)

    private val searchType = when (type) {
        BaseFeedsFragment.Type.THEME -> GetFeedsCommand.SearchType.ALL
        BaseFeedsFragment.Type.FAVORITE_POSTS -> GetFeedsCommand.SearchType.FAVORITES_POSTS
        BaseFeedsFragment.Type.FAVORITE_AUTHORS -> GetFeedsCommand.SearchType.FAVORITES_AUTHORS
    }

    /** The list the repository pages in; the same instance for the same filters. */
    val feedsPageLive: LiveData<PagedList<FeedListData>> by lazy {
        feedsRepo.getFeedLiveData(searchType, null, interestId)
    }

    val showEmptyState = MutableLiveData<Boolean>()

    val isFeedsProgressLive: LiveData<Boolean>
        get() = feedsRepo.isLoading

    val errorEvent = LiveEvent<TaborError>()

    /** The new like state of a post and its id. */
    val setLikeComplete = LiveEvent<Pair<FeedLikesStatus?, Long?>>()
    val setDislikeComplete = LiveEvent<Pair<FeedLikesStatus?, Long?>>()

    /** The themes to choose from, for the theme feed's filter. */
    val showThemeSelectDialog = LiveEvent<List<InterestData>>()

    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        (throwable as? TaborErrorException)?.let { errorEvent.postValue(it.error) }
    }

    protected var started = false

    /** Loads the first page once per view model; an empty first page shows the empty state. */
    fun init() {
        if (started) return
        started = true
        loadFirstPage()
    }

    protected fun loadFirstPage() {
        feedsRepo.loadFeeds(0, searchType, null, interestId, null, object : FeedsRepository.FeedsLoadCallback {
            override fun onLoaded(feeds: List<FeedListData>) {
                onFirstPageLoaded(feeds)
            }

            override fun onError(error: TaborError) {
                errorEvent.value = error
            }
        })
    }

    /** An empty first page shows the empty state. */
    protected open fun onFirstPageLoaded(feeds: List<FeedListData>) {
        showEmptyState.value = feeds.isEmpty()
    }

    fun showThemeSelectDialog() {
        feedsRepo.loadInterests(object : FeedsRepository.InterestsCallback {
            override fun onLoaded(interests: List<InterestData>) {
                showThemeSelectDialog.value = interests
            }

            override fun onError(error: TaborError) {
                errorEvent.value = error
            }
        })
    }

    fun setLikeForPost(postId: Long) {
        feedsRepo.likePost(postId, object : FeedsRepository.LikeCallback {
            override fun onSuccess(postId: Long, status: FeedLikesStatus) {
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
                setDislikeComplete.value = status to postId
            }

            override fun onError(error: TaborError) {
                errorEvent.value = error
            }
        })
    }

    /** Takes the post out of the favourites on the server, then reloads the first page. */
    fun removePostFromFavorites(postId: Long) {
        viewModelScope.launch(errorHandler) {
            feedsRepo.client.requestSuspend(feedsRepo, DeletePostFromFavoritesCommand(postId))
            loadFirstPage()
        }
    }
}
