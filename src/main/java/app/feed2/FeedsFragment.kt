/*
 * Shows the feed list under a horizontal row of chips, with pull-to-refresh, a loading overlay and
 * a toolbar holding settings and themes actions. onViewCreated wires the views to the fragment's
 * FeedViewModel: its live data fill the adapter, toggle the loader, report errors and push like
 * changes into the adapter, and feeds are requested through its repository only when not yet
 * loaded. The FeedActions methods open post actions, previews, profiles and the big player, or
 * send like and dislike requests. Results of opened screens come back through onActivityResult,
 * which reloads feeds after settings or re-applies returned like states, and a scroll listener
 * tells the chips behaviour whether the list is at its top.
 */
package app.feed2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import app.chips.ChipAdapter
import app.chips.ChipItem
import app.chips.ChipType
import app.feed.notifyLikeChanged
import app.feed.LikeStateParcelable
import app.links.ServiceDelegate
import app.youtube.BigPlayerDialogs
import app.youtube.HelperFactory
import app.youtube.YoutubePlayerHelper
import im.ene.toro.widget.Container
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity
import ru.dalmenix.search2.activities.feeds.utils.ScrollAwareChipsBehavior
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import account.TransitionManager
import ru.dalmenix.search2.widgets.PopProgressWidget
import ru.dalmenix.search2.widgets.SwipeRefreshWidget

class FeedsFragment : ApplicationFragment(), FeedActions {

    private val transition by ServiceDelegate(TransitionManager::class.java)
    private val ads by ServiceDelegate(NativeAdsRepository::class.java)
    /**
     * A different TransitionManager type from the one above; this one only opens the screens
     * behind the chips.
     */
    private val chipsTransition by ServiceDelegate(ru.dalmenix.search.services.TransitionManager::class.java)

    /**
     * Scoped to this fragment, so flags such as loaded and needsRefresh outlive view recreation.
     */
    private val viewModel by viewModels<FeedViewModel>()

    private lateinit var srlFeeds: SwipeRefreshWidget
    private lateinit var feedsRecyclerView: Container
    private lateinit var chipsRecyclerView: RecyclerView
    /**
     * Made once per fragment; onSaveInstanceState saves the playing player through it and
     * onViewCreated restores from it.
     */
    private val youTubeFullscreenHelper = BigPlayerDialogs()
    private lateinit var feedsAdapter: FeedAdapter
    private lateinit var scrollAwareChipsBehavior: ScrollAwareChipsBehavior

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_feeds, container, false)
    }

    override fun onDestroyView() {
        // Empties the adapter's holders before the view goes, so it keeps none from the destroyed
        // view.
        feedsAdapter.holders.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter exists only after onViewCreated; if state is saved before that, no player
        // state is written.
        if (this::feedsAdapter.isInitialized) {
            val playing = feedsAdapter.findPlayingPlayer()
            // A playing player that is not a YoutubePlayerHelper is passed on as null.
            youTubeFullscreenHelper.saveState(outState, playing as? YoutubePlayerHelper)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        chipsRecyclerView = view.findViewById(R.id.rvChips)
        feedsRecyclerView = view.findViewById(R.id.rvFeeds)
        srlFeeds = view.findViewById(R.id.srlFeeds)
        val loader = view.findViewById<PopProgressWidget>(R.id.popProgressView)
        //ChipAdapter
        val chipAdapter = ChipAdapter()
        chipsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        chipsRecyclerView.adapter = chipAdapter
        // One chip per ChipType value, in declaration order.
        chipAdapter.items = ChipType.values().map { ChipItem(it.titleRes, it) }
        chipAdapter.notifyDataSetChanged()
        chipAdapter.onItemClick = { item -> onChipClick(item.chip) }
        // The chips list must sit directly in a CoordinatorLayout, or this cast throws.
        val layoutParams = chipsRecyclerView.layoutParams as CoordinatorLayout.LayoutParams
        // Kept in a field so ChipsScrollListener can set its atTop flag.
        scrollAwareChipsBehavior = ScrollAwareChipsBehavior()
        layoutParams.behavior = scrollAwareChipsBehavior
        //SwipeRefresh
        srlFeeds.setProgressViewOffset(68)
        srlFeeds.setOnRefreshListener {
            viewModel.onRefresh()
        }
        //FeedAdapter
        feedsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The fragment serves as FeedActions, and the orientation is read once when the adapter is
        // built.
        feedsAdapter = FeedAdapter(
            requireContext(),
            HelperFactory(this, FullscreenContext(this, youTubeFullscreenHelper)),
            this,
            resources.configuration.orientation,
            null,
        )
        feedsRecyclerView.adapter = feedsAdapter

        youTubeFullscreenHelper.restoreBigPlayer(this, savedInstanceState)


        // Unlike the observers below, these two are not tied to the view's lifecycle and keep
        // receiving values while no view exists.
        viewModel.authLoadingLive.observeForever(viewModel.loadingObserver)
        viewModel.feedsLiveData.observeForever(viewModel.feedsObserver)
        // The loaded flag stops a recreated view from repeating the first request, made with 0,
        // search type ALL and the three nullable arguments null.
        if (!viewModel.loaded) {
            viewModel.feedsRepo.loadFeeds(0, GetFeedsCommand.SearchType.ALL, null, null, null, FeedsLoadListener(viewModel))
        }
        viewModel.feedsLiveData.observe(viewLifecycleOwner) { feeds -> feedsAdapter.submitList(feeds) }
        feedsRecyclerView.addOnScrollListener(ChipsScrollListener())
        // Only an exact true shows the loader; false and null hide it.
        viewModel.authLoadingLive.observe(viewLifecycleOwner) { loader.setVisible(it == true) }
        viewModel.errorEvents.observe(viewLifecycleOwner) { error -> transition.showFragmentError(this, error) }
        // Both pairs are (status, postId).
        viewModel.likeStatusEvents.observe(viewLifecycleOwner) { statusAndPostId ->
            val status = statusAndPostId.first
            val postId = statusAndPostId.second
            // Both like streams feed the same adapter update by post id.
            notifyLikeChanged(feedsAdapter, status, postId)
        }
        viewModel.commentLikeStatusEvents.observe(viewLifecycleOwner) { statusAndPostId ->
            val status = statusAndPostId.first
            val postId = statusAndPostId.second
            notifyLikeChanged(feedsAdapter, status, postId)
        }
        viewModel.refreshEvents.observe(
            viewLifecycleOwner,
            Observer {
                // Scrolls to the top and shows the spinner; SettingsChangeObserver type 0 posts
                // this event when needsRefresh is set.
                feedsRecyclerView.smoothScrollToPosition(0)
                srlFeeds.isRefreshing = true
            },
        )
        // The loaded themes open as a popup menu under the themes action.
        viewModel.interestsEvents.observe(viewLifecycleOwner, ValueChangedObserver(0, this))
        //User Interests
        // The settings open by themselves once per user; the flag is kept in the "feeds"
        // preferences.
        val preferences = requireContext().getSharedPreferences(FEEDS_PREFERENCES, Context.MODE_PRIVATE)
        // For user 42 the key is FEEDS_SETTINGS_SHOWN_42.
        val settingsShownKey = "FEEDS_SETTINGS_SHOWN_" + viewModel.currentUserId
        if (!preferences.getBoolean(settingsShownKey, false)) {
            // The flag is saved before the screen opens, so backing out of settings still counts
            // as shown.
            preferences.edit().putBoolean(settingsShownKey, true).apply()
            startActivityForResult(Intent(context, FeedsSettingsActivity::class.java), FEED_SETTINGS_REQUEST)
        }
        ads.prepare(NativeAdsRepository.UnitType.Feed)
    }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // Inflated without a parent, so the root's layout params are ignored; the minimum width of
        // the screen width lets the content span the toolbar.
        val toolBarView = inflater.inflate(R.layout.toolbar_feeds, null) as ViewGroup
        toolBarView.minimumWidth = resources.displayMetrics.widthPixels
        val popupMenuAnchor = toolBarView.findViewById<View>(R.id.popupMenuAnchor)
        val tvTitle = toolBarView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.setText(R.string.feeds_title)
        val vgTitle = toolBarView.findViewById<ViewGroup>(R.id.vgTitle)
        vgTitle.setOnClickListener(ToolbarPopupClickListener(this, popupMenuAnchor))
        return ToolBarConfig(
            content = toolBarView,
            toolbarActions = mutableListOf(
                ToolBarAction(R.drawable.icn_sm_settings_white, ::postStartFeedsSettings, word = R.string.feeds_settings_title),
                ToolBarAction(R.drawable.icn_sm_filter, ::postThemesClick, viewId = R.id.menu_item_post_themes, word = R.string.edit_post_theme_select_title),
            )
        )
    }

    private fun postStartFeedsSettings() {
        // Same request code as the first-run launch, so a confirmed result reloads the feeds.
        startActivityForResult(Intent(context, FeedsSettingsActivity::class.java), FEED_SETTINGS_REQUEST)
    }

    private fun postThemesClick() {
        viewModel.onThemesClick()
    }

    /**
     * Each chip opens its own list: the best posts (for a result), the best authors, the favourite
     * posts or the favourite authors.
     */
    private fun onChipClick(chip: ChipType) {
        // Throws if the fragment is not attached to an activity.
        val activity = requireActivity()
        when (chip) {
            // Only this chip passes a request code; FEED_COMMENT_REQUEST is the code under which
            // onActivityResult re-applies a list of like states.
            ChipType.FEED -> chipsTransition.openBestFeeds(activity, FEED_COMMENT_REQUEST)
            ChipType.BEST_AUTHORS -> chipsTransition.openDradeZa(activity)
            ChipType.FAVORITE_POSTS -> chipsTransition.openFavoritePostsFeeds(activity)
            ChipType.FAVORITE_AUTHORS -> chipsTransition.openFavoriteAuthorsFeeds(activity)
        }
    }

    /**
     * Uses the settings request code too, so its result is handled like the toolbar action's.
     */
    private fun postInterestsClick() {
        startActivityForResult(Intent(context, FeedsSettingsActivity::class.java), FEED_SETTINGS_REQUEST)
    }

    override fun onFeedLoaded(feed: FeedListData) {
        PostActionsDialog(this, feed).show()
    }

    override fun onFeedRefreshed(feedListData: FeedListData) {
        // The post id and short content go to the preview; its result returns under
        // FEED_VIEW_REQUEST.
        transition.openPostPreviewForResult(requireActivity(), FEED_VIEW_REQUEST, feedListData.post.id, feedListData.shortContent.content)
    }

    override fun openProfile(userId: Long) {
        transition.openUserPhotos(requireActivity(), userId)
    }

    override fun likePost(postId: Long) {
        // Like and dislike report to the view model through different listener types; the adapter
        // is not changed here.
        viewModel.feedsRepo.likePost(postId, FeedLikeStatusListener(viewModel))
    }

    override fun attachVideoPlayer(player: YoutubePlayerHelper?) {
        youTubeFullscreenHelper.showBigPlayer(this, player)
    }

    override fun removeLike(postId: Long) {
        viewModel.feedsRepo.dislikePost(postId, FeedLikesListener(viewModel))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, including a cancel, is ignored for all three request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            FEED_SETTINGS_REQUEST -> {
                // Repeats the first load, and needsRefresh lets the next value seen by
                // SettingsChangeObserver type 0 post one refresh event.
                viewModel.feedsRepo.loadFeeds(0, GetFeedsCommand.SearchType.ALL, null, null, null, FeedsLoadListener(viewModel))
                viewModel.needsRefresh = true
            }
            FEED_COMMENT_REQUEST -> {
                // Missing data or a missing list ends handling; otherwise each returned state is
                // applied in turn.
                val statuses = data?.getParcelableArrayListExtra<LikeStateParcelable>("LIKES_OUT_EXTRA") ?: return
                for (i in statuses.indices) {
                    val st = statuses[i]
                    notifyLikeChanged(feedsAdapter, st.likesStatus, st.postId)
                }
            }
            FEED_VIEW_REQUEST -> {
                if (data == null) return
                val likesStatus: FeedLikesStatus? = data.getParcelableExtra("LIKES_OUT_EXTRA")
                // A missing post id reads as 0, and a missing status is passed on as null.
                val postId = data.getLongExtra("POST_ID_EXTRA", 0)
                notifyLikeChanged(feedsAdapter, likesStatus, postId)
            }
        }
    }

    inner class ChipsScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Without a LinearLayoutManager the chips state is left as it was.
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
            // True only while item 0 is the first visible one; if item 3 is first, or the list is
            // empty and the position is -1, it is false.
            scrollAwareChipsBehavior.atTop = linearLayoutManager.findFirstVisibleItemPosition() == 0
        }

    }

    companion object {

        /**
         * The three request codes tell results apart and must stay distinct.
         */
        private const val FEED_COMMENT_REQUEST = 77
        private const val FEED_VIEW_REQUEST = 88
        private const val FEED_SETTINGS_REQUEST = 99

        /**
         * Name of the preferences file that holds the per-user settings-shown flags.
         */
        private const val FEEDS_PREFERENCES = "feeds"

    }

}
