/*
 * Shows a scrollable feed of posts with pull-to-refresh, a horizontal chips row above it and
 * custom toolbar content. Post pages flow from FeedsViewModel's LiveData into FeedsAdapter, and
 * taps inside the list come back through the FeedCallback methods, which either ask the view model
 * to act or open another screen through TransitionManager. Screens opened with one of the three
 * request codes report back through onActivityResult, which patches like states in the adapter or
 * refetches pages. YouTube playback state goes through YouTubeFullscreenHelper, which is saved
 * with the instance state and restored in onViewCreated.
 */
package ru.dalmenix.search2.activities.feeds

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import ru.dalmenix.search2.common.FunctionViewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import im.ene.toro.widget.Container

import ru.dalmenix.search.R
import app.feed2.PostActionsDialog
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.feeds.chips.FeedsChipsAdapter
import ru.dalmenix.search2.activities.feeds.chips.FeedsChipsType
import ru.dalmenix.search2.activities.feeds.utils.FeedLikesStatusWithPostId
import ru.dalmenix.search2.activities.feeds.utils.FeedsHelper
import ru.dalmenix.search2.activities.feeds.utils.ScrollAwareChipsBehavior
import ru.dalmenix.search2.activities.feeds.utils.TextViewUtils
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubeFullscreenHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.widgets.PopProgressWidget
import ru.dalmenix.search2.widgets.SwipeRefreshWidget

class FeedsFragment : ApplicationFragment(), FeedCallback {

    companion object {
        /**
         * Request codes let onActivityResult tell which screen returned. Only these three codes
         * are handled there; other results are ignored.
         */
        const val REQUEST_CODE_BEST_FEEDS = 77
        const val REQUEST_CODE_POST = 88
        const val REQUEST_CODE_SETTINGS = 99
    }

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val ads: NativeAdsRepository by ServiceDelegate(NativeAdsRepository::class.java)
    private val feedsHelper = FeedsHelper()

    /**
     * These lateinit views are assigned in onViewCreated, and the chips behavior in setupChips.
     * Reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var srlFeeds: SwipeRefreshWidget
    private lateinit var feedsRecyclerView: Container
    private lateinit var feedsAdapter: FeedsAdapter
    private lateinit var chipsRecyclerView: RecyclerView

    private lateinit var scrollAwareChipsBehavior: ScrollAwareChipsBehavior

    // FeedsViewModel is no AndroidViewModel, so it gets the application through this factory.
    private val viewModel by viewModels<FeedsViewModel> {
        FunctionViewModelFactory { FeedsViewModel(requireActivity().application) }
    }

    /**
     * This helper is a fragment field, not a view field, so it outlives view recreation. It is
     * shared by YouTubeCallback, openYoutubeInFullscreen and state saving.
     */
    private var youTubeFullscreenHelper = YouTubeFullscreenHelper()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run before onViewCreated has built the adapter, so the adapter
        // is checked first.
        if (this::feedsAdapter.isInitialized) {
            // The safe cast passes null when no helper is playing or the current one is not a
            // YouTubePlayerHelper.
            val currentPlayingHelper = feedsAdapter.getCurrentPlayingHelper() as? YouTubePlayerHelper
            youTubeFullscreenHelper.onSaveInstanceState(outState, currentPlayingHelper)
        }
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // The layout is inflated with no parent. Setting minimumWidth to the screen width in
        // pixels makes the custom content span the toolbar.
        val toolbarViewContainer =
            layoutInflater.inflate(R.layout.toolbar_feeds, null) as ViewGroup
        toolbarViewContainer.minimumWidth = resources.displayMetrics.widthPixels
        val anchorView = toolbarViewContainer.findViewById<View>(R.id.popupMenuAnchor)
        toolbarViewContainer.findViewById<TextView>(R.id.tvTitle).setText(R.string.feeds_title)
        // Tapping the title opens the popup under popupMenuAnchor. The !! throws if toolbar_feeds
        // lacks that id.
        toolbarViewContainer.findViewById<ViewGroup>(R.id.vgTitle).setOnClickListener {
            showToolbarPopup(
                anchorView!!
            )
        }

        return ToolBarConfig(
            content = toolbarViewContainer,
            toolbarActions = createToolBarActions().toMutableList()
        )
    }

    /**
     * The themes action carries viewId menu_item_post_themes because showThemeSelectDialog looks
     * that view up to anchor its menu.
     */
    private fun createToolBarActions(): List<ToolBarAction> = listOf(
        ToolBarAction(
            drawable = R.drawable.icn_sm_settings_white,
            func = { transition.openFeedsSettings(this, REQUEST_CODE_SETTINGS) },
            word = R.string.feeds_settings_title,
        ),
        ToolBarAction(
            viewId = R.id.menu_item_post_themes,
            drawable = R.drawable.icn_sm_filter,
            func = { viewModel.showThemeSelectDialog() },
            word = R.string.edit_post_theme_select_title,
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_feeds, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        chipsRecyclerView = view.findViewById(R.id.rvChips)
        feedsRecyclerView = view.findViewById(R.id.rvFeeds)
        srlFeeds = view.findViewById(R.id.srlFeeds)
        val popProgress = view.findViewById<PopProgressWidget>(R.id.popProgressView)

        setupChips()

        srlFeeds.setProgressViewOffset(68)
        // Pull-to-refresh refetches pages. The spinner is only stopped when the next list arrives
        // in the feedsPageLive observer.
        srlFeeds.setOnRefreshListener {
            viewModel.fetchPagesWithNewSettings()
        }

        feedsRecyclerView.layoutManager = LinearLayoutManager(context)
        // Construction order matters: the callback needs the fullscreen helper, the player manager
        // needs the callback, and the adapter needs the manager. The orientation is fixed when the
        // adapter is built.
        val youTubeCallback = YouTubeCallback(this, youTubeFullscreenHelper)
        val youTubePlayerManager = YouTubePlayerManager(this, youTubeCallback)
        feedsAdapter = FeedsAdapter(
            requireContext(),
            youTubePlayerManager,
            this,
            resources.configuration.orientation
        )
        feedsRecyclerView.adapter = feedsAdapter
        // Initialised after the adapter is attached, with the saved bundle so a fullscreen state
        // written by onSaveInstanceState can be restored.
        youTubeFullscreenHelper.init(this, savedInstanceState)

        viewModel.init()
        // Each emitted list also ends a running refresh, so the spinner stops whether the data
        // came from a swipe or elsewhere.
        viewModel.feedsPageLive.observe(viewLifecycleOwner) { feeds ->
            if (srlFeeds.isRefreshing) srlFeeds.isRefreshing = false
            feedsAdapter.submitList(feeds)
        }
        feedsRecyclerView.addOnScrollListener(ChipsVisibilityScroll())
        viewModel.isFeedsProgressLive.observe(viewLifecycleOwner) { isLoader ->
            popProgress.setVisible(isLoader == true)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            transition.openTaborNotify(this, error)
        }
        viewModel.setLikeComplete.observe(viewLifecycleOwner) {
            // The pair is read as (likes status, post id), the same order updatePostLikes takes in
            // onActivityResult. Nulls are passed through unchanged.
            feedsHelper.updatePostLikes(feedsAdapter, it?.first, it?.second)
        }
        viewModel.setDislikeComplete.observe(viewLifecycleOwner) {
            feedsHelper.updatePostLikes(feedsAdapter, it?.first, it?.second)
        }
        viewModel.needScrollTopEvent.observe(viewLifecycleOwner) {
            // The list jumps to the top and the chips are shown explicitly, because the behavior
            // may have hidden them during earlier scrolling.
            feedsRecyclerView.run {
                (layoutManager as LinearLayoutManager).scrollToPosition(0)

                // показываем чипсы
                scrollAwareChipsBehavior.showChips()
            }
        }
        viewModel.showThemeSelectDialog.observe(viewLifecycleOwner) { interestsList ->
            if (interestsList == null) return@observe
            showThemeSelectDialog(interestsList)
        }
        // The flag is set before the settings screen opens, so a recreated view does not open it
        // again. The flag lives in the view model, which outlives the view.
        if (!viewModel.isFeedsSettingsShown) {
            viewModel.setIsFeedsSettingsShown()
            transition.openFeedsSettings(this, REQUEST_CODE_SETTINGS)
        }

        ads.prepare(NativeAdsRepository.UnitType.Feed)
    }

    private fun setupChips() {
        // Each chip type opens its own screen. Only BEST_POSTS passes a request code, whose like
        // updates are handled in onActivityResult.
        val chipsAdapter = FeedsChipsAdapter()
        chipsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        chipsRecyclerView.adapter = chipsAdapter
        chipsAdapter.prepareItems()
        chipsAdapter.setOnItemClickCallback {
            when (it.type){
                FeedsChipsType.BEST_POSTS ->{
                    transition.openBestFeeds(requireActivity(), REQUEST_CODE_BEST_FEEDS)
                }
                FeedsChipsType.BEST_AUTHORS -> {
                    transition.openDradeZa(requireActivity())
                }
                FeedsChipsType.FAVORITES_POSTS -> {
                    transition.openFavoritePostsFeeds(requireActivity())
                }
                FeedsChipsType.FAVORITES_AUTHORS -> {
                    transition.openFavoriteAuthorsFeeds(requireActivity())
                }
            }
        }

        // The cast requires rvChips to be a direct child of a CoordinatorLayout and throws
        // otherwise. The behavior must be assigned here, before the scroll listener and
        // needScrollTopEvent use it.
        val layoutParams = chipsRecyclerView.layoutParams as CoordinatorLayout.LayoutParams

        scrollAwareChipsBehavior = ScrollAwareChipsBehavior()
        layoutParams.behavior = scrollAwareChipsBehavior
    }

    override fun onDestroyView() {
        // Weak player references are cleared before the view is torn down.
        feedsAdapter.clearWeakPlayers()
        super.onDestroyView()
    }

    private fun showThemeSelectDialog(interests: List<InterestData>) {
        // The method returns quietly if the themes toolbar action view is not on screen. The cast
        // assumes the host is an ApplicationActivity.
        val activity = (activity as ApplicationActivity)
        val toolbar = activity.findViewById<View?>(R.id.menu_item_post_themes) ?: return
        val popupMenuView = toolbar.findViewById<View>(R.id.popupMenuAnchor)
        val popupMenu = PopupMenu(
            requireActivity(),
            popupMenuView,
            Gravity.RIGHT
        )

        // The interest id is used as the menu item id, so the click handler gets it back as itemId
        // and the interest name as the title.
        interests.forEach {
            popupMenu.menu.add(0, it.interestId, 0, it.interest)
        }

        popupMenu.setOnMenuItemClickListener {
            transition.openThemeFeeds(requireActivity(), it.itemId, it.title.toString())
            true
        }
        popupMenu.show()
    }

    private fun showToolbarPopup(v: View) {
        val inflater = layoutInflater
        val root = inflater.inflate(R.layout.view_feeds_toolbar_popup, null) as ViewGroup
        // Density converts the dp sizes to pixels. For example, a density of 2.0 gives a 496 × 232
        // px popup.
        val coefficient = resources.displayMetrics.density
        val popup = PopupWindow(
            root,
            (coefficient * 248).toInt(),
            (coefficient * 116).toInt()
        )
        popup.isOutsideTouchable = true
        // Being outside-touchable and focusable, with a non-null background, lets a tap outside
        // dismiss the popup.
        popup.isFocusable = true
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvFeeds = root.findViewById<TextView>(R.id.tvFeeds)
        // The tvFeeds entry stands for the current screen, so it is styled as selected and
        // clicking it only dismisses the popup.
        TextViewUtils.setDrawableLeft(tvFeeds, ContextCompat.getDrawable(requireContext(), R.drawable.icn_sm_feed_orange))
        TextViewCompat.setCompoundDrawableTintList(tvFeeds, null)
        tvFeeds.setTextColor(ContextCompat.getColor(requireContext(), R.color.tabor_base_colored_primary_text_color))
        tvFeeds.setOnClickListener {
            popup.dismiss()
        }
        root.findViewById<TextView>(R.id.tvMyFeeds)
            .setOnClickListener {
                transition.openMyFeeds(requireActivity())
                popup.dismiss()
            }
        popup.showAsDropDown(v)
    }

    /**
     * While the first visible item is position 0, the chips are kept visible.
     * findFirstVisibleItemPosition returns -1 for an empty list, which passes false.
     */
    private inner class ChipsVisibilityScroll : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
            val visibleFirstItemPosition = layoutManager.findFirstVisibleItemPosition()
            scrollAwareChipsBehavior.keepVisible(visibleFirstItemPosition == 0)
        }

    }

    // region FeedCallback

    override fun onDislikeClick(postId: Long) {
        viewModel.setDislikeForPost(postId)
    }

    override fun onItemMenu(feed: FeedListData) {
        // The dialog gets both the fragment and the feed item.
        PostActionsDialog(this, feed).show()
    }

    override fun onLikeClick(postId: Long) {
        viewModel.setLikeForPost(postId)
    }

    override fun onPostClick(feedListData: FeedListData) {
        // The post screen is opened with REQUEST_CODE_POST, so its like changes return to
        // onActivityResult.
        transition.openFeedPost(
            requireActivity(),
            REQUEST_CODE_POST,
            feedListData.post.id,
            feedListData.shortContent.content
        )
    }

    // endregion

    override fun onUserClick(userId: Long) {
        transition.openUserFeeds(requireActivity(), userId)
    }

    override fun openYoutubeInFullscreen(helper: YouTubePlayerHelper?) {
        // A null helper is passed on as is to the fullscreen helper.
        youTubeFullscreenHelper.openFullscreenDialog(this, helper)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are dropped for every request code, including settings,
        // so cancelling settings triggers no refetch.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_BEST_FEEDS -> {
                if (data != null) {
                    // The best-feeds screen returns a list of post ids with like statuses. Each
                    // one is applied to the adapter, and a missing list changes nothing.
                    val array =
                        data.getParcelableArrayListExtra<FeedLikesStatusWithPostId>("LIKES_OUT_EXTRA")
                    array?.forEach {
                        feedsHelper.updatePostLikes(feedsAdapter, it.likesStatus, it.postId)
                    }
                }
            }
            REQUEST_CODE_POST -> {
                if (data != null) {
                    val likesStatus: FeedLikesStatus? =
                        data.getParcelableExtra("LIKES_OUT_EXTRA")
                    // If POST_ID_EXTRA is absent, the post id defaults to 0.
                    val postId = data.getLongExtra("POST_ID_EXTRA", 0L)
                    feedsHelper.updatePostLikes(feedsAdapter, likesStatus, postId)
                }
            }
            // Settings returned OK, so pages are fetched again with the new settings.
            REQUEST_CODE_SETTINGS -> viewModel.fetchPagesWithNewSettings()
        }
    }
}
