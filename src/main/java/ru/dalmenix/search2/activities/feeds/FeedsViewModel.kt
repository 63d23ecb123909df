package ru.dalmenix.search2.activities.feeds

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * The main feed: all posts, filtered by the user's feed settings on the server.
 */
class FeedsViewModel(application: Application) : AndroidViewModel(application) {

    private val feedsRepo by ServiceDelegate(FeedsRepository::class.java)
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)

    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val feedsPageLive: LiveData<PagedList<FeedListData>> by lazy {
        feedsRepo.getFeedLiveData(GetFeedsCommand.SearchType.ALL)
    }

    val isFeedsProgressLive: LiveData<Boolean>
        get() = feedsRepo.isLoading

    val errorEvent = LiveEvent<TaborError>()
    val setLikeComplete = LiveEvent<Pair<FeedLikesStatus?, Long?>>()
    val setDislikeComplete = LiveEvent<Pair<FeedLikesStatus?, Long?>>()
    val showThemeSelectDialog = LiveEvent<List<InterestData>>()

    /** Fires after the feed was loaded again with new settings, so the list goes back to its top. */
    val needScrollTopEvent = LiveEvent<Unit>()

    private var started = false

    /** Whether this user has already been shown the feed settings (kept across launches). */
    val isFeedsSettingsShown: Boolean
        get() = preferences.getBoolean(settingsShownKey(), false)

    fun setIsFeedsSettingsShown() {
        preferences.edit().putBoolean(settingsShownKey(), true).apply()
    }

    /** Loads the first page once per view model. */
    fun init() {
        if (started) return
        started = true
        loadFirstPage(scrollToTop = false)
    }

    /** Loads the first page again (after a pull to refresh or new settings) and scrolls to the top. */
    fun fetchPagesWithNewSettings() {
        started = true
        loadFirstPage(scrollToTop = true)
    }

    private fun loadFirstPage(scrollToTop: Boolean) {
        feedsRepo.loadFeeds(0, GetFeedsCommand.SearchType.ALL, null, null, null, object : FeedsRepository.FeedsLoadCallback {
            override fun onLoaded(feeds: List<FeedListData>) {
                if (scrollToTop) needScrollTopEvent.value = Unit
            }

            override fun onError(error: TaborError) {
                errorEvent.value = error
            }
        })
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

    private fun settingsShownKey() = "FEEDS_SETTINGS_SHOWN_" + authRepo.currentUserId

    companion object {
        private const val PREFERENCES = "feeds"
    }
}
