package ru.dalmenix.search2.activities.feeds.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.AddAuthorToFavoritesCommand
import ru.dalmenix.search2.commands.DeleteAuthorFromFavoritesCommand
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.commands.GetIsAuthorInFavoritesCommand
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * The posts of one author ([userId]) page by page, their likes, and whether the author is among
 * the user's favourite authors.
 */
class UserFeedsViewModel(private val userId: Long) : ViewModel() {

    private val feedsRepo by ServiceDelegate(FeedsRepository::class.java)

    private val addData = LiveEvent<List<Any>>()
    private val isInFavoritesLive = MutableLiveData<Boolean>()

    val errorEvent = LiveEvent<TaborError>()
    val setLikeComplete = LiveEvent<Pair<FeedLikesStatus?, Long?>>()
    val setDislikeComplete = LiveEvent<Pair<FeedLikesStatus?, Long?>>()

    /** True while a further page may exist: the last page that came was not empty. */
    val enablePagination = MutableLiveData<Boolean>()

    /** A string resource to show as a toast. */
    val showToast = LiveEvent<Int>()

    private var started = false
    private var nextPage = 0
    private var fetchInProgress = false

    /** Each loaded page, in order; the list appends it. */
    fun getAddData(): LiveData<List<Any>> = addData

    fun isFeedsProgressLive(): LiveData<Boolean> = feedsRepo.isLoading

    fun isInFavorites(): LiveData<Boolean> = isInFavoritesLive

    fun isFetchPageInProgress(): Boolean = fetchInProgress

    /** Loads the first page and the favourite state once per view model. */
    fun init() {
        if (started) return
        started = true
        fetchNextPage()
        val command = GetIsAuthorInFavoritesCommand(userId)
        feedsRepo.client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                isInFavoritesLive.value = command.isInFavorites
            }

            override fun onFailure(error: TaborError) {
                errorEvent.value = error
            }
        })
    }

    fun fetchNextPage() {
        if (fetchInProgress) return
        fetchInProgress = true
        val page = nextPage
        // The author's id goes out as the feed's author filter.
        feedsRepo.loadFeeds(page, GetFeedsCommand.SearchType.ALL, null, null, userId, object : FeedsRepository.FeedsLoadCallback {
            override fun onLoaded(feeds: List<FeedListData>) {
                fetchInProgress = false
                nextPage = page + 1
                addData.value = feeds
                enablePagination.value = feeds.isNotEmpty()
            }

            override fun onError(error: TaborError) {
                fetchInProgress = false
                errorEvent.value = error
            }
        })
    }

    /** Adds the author to the favourite authors, or removes them if they are there already. */
    fun switchIsInFavoritesState() {
        val inFavorites = isInFavoritesLive.value == true
        val command = if (inFavorites) DeleteAuthorFromFavoritesCommand(userId) else AddAuthorToFavoritesCommand(userId)
        feedsRepo.client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                isInFavoritesLive.value = !inFavorites
                showToast.value = if (inFavorites) R.string.feeds_author_removed_from_favorites else R.string.feeds_author_added_to_favorites
            }

            override fun onFailure(error: TaborError) {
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
}
