package ru.dalmenix.search2.activities.feeds

import android.app.Application
import android.content.Context
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.feeds.base.BaseFeedsFragment
import ru.dalmenix.search2.activities.feeds.base.BaseFeedsViewModel
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.repositories.AuthorizationRepository

/**
 * The main feed: all posts, filtered by the user's feed settings on the server. Paging, themes and
 * likes are the base's; this adds the settings flag and the scroll to the top after a reload.
 */
class FeedsViewModel(application: Application) : BaseFeedsViewModel(BaseFeedsFragment.Type.THEME, null) {

    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)

    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Fires after the feed was loaded again with new settings, so the list goes back to its top. */
    val needScrollTopEvent = LiveEvent<Unit>()

    /** Set by a reload with new settings until its first page is in. */
    private var scrollToTop = false

    /** Whether this user has already been shown the feed settings (kept across launches). */
    val isFeedsSettingsShown: Boolean
        get() = preferences.getBoolean(settingsShownKey(), false)

    fun setIsFeedsSettingsShown() {
        preferences.edit().putBoolean(settingsShownKey(), true).apply()
    }

    /** Loads the first page again (after a pull to refresh or new settings) and scrolls to the top. */
    fun fetchPagesWithNewSettings() {
        started = true
        scrollToTop = true
        loadFirstPage()
    }

    override fun onFirstPageLoaded(feeds: List<FeedListData>) {
        super.onFirstPageLoaded(feeds)
        if (scrollToTop) {
            scrollToTop = false
            needScrollTopEvent.value = Unit
        }
    }

    private fun settingsShownKey() = "FEEDS_SETTINGS_SHOWN_" + authRepo.currentUserId

    companion object {
        private const val PREFERENCES = "feeds"
    }
}
