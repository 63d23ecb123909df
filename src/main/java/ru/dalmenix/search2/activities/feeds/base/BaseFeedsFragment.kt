/*
 * Shows one of three post lists in a single fragment: posts of an interest theme, favorite posts
 * or favorite authors, picked from the fragment arguments. onCreate builds a BaseFeedsViewModel
 * from that type and an optional interest id. onViewCreated wires the adapter and YouTube player
 * manager, then observes the view model's LiveData to update the list, empty state, progress,
 * errors, like counts and the theme popup. Adapter callbacks go to the view model or to
 * TransitionManager, and results from the post and best-feeds screens come back through
 * onActivityResult to patch likes in place. The empty-state flag and the playing YouTube helper
 * are saved across recreation.
 */
package ru.dalmenix.search2.activities.feeds.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.feeds.FeedCallback
import ru.dalmenix.search2.activities.feeds.FeedFavoritesCallback
import app.feed2.PostActionsDialog
import ru.dalmenix.search2.activities.feeds.FeedsAdapter
import ru.dalmenix.search2.activities.feeds.YouTubeCallback
import ru.dalmenix.search2.activities.feeds.utils.FeedLikesStatusWithPostId
import ru.dalmenix.search2.activities.feeds.utils.FeedsHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubeFullscreenHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.widgets.IllImageWithCaptionsView
import ru.dalmenix.search2.widgets.PopProgressWidget
import im.ene.toro.widget.Container

/**
 * Acts as both the general feed callback and the favorites callback, though it is handed to the
 * adapter as the favorites callback only in FAVORITE_POSTS mode.
 */
class BaseFeedsFragment : ApplicationFragment(), FeedCallback, FeedFavoritesCallback {

    /**
     * Resolved through ServiceDelegate and used for every navigation and for showing errors.
     */
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    // Falls back to THEME when no type argument was passed
    private val fragmentType: Type by lazy {
        // Read lazily, so arguments are only read on first use, after the fragment has them. A
        // name that matches no constant, such as "THEMES", makes parse throw
        // IllegalStateException.
        val typeName = arguments?.getString(FRAGMENT_TYPE_ARG) ?: Type.THEME.name
        Type.parse(typeName)
    }

    private lateinit var viewModel: BaseFeedsViewModel
    private lateinit var feedsRecyclerView: Container
    private lateinit var feedsAdapter: FeedsAdapter
    private lateinit var vgEmptyState: ViewGroup
    private lateinit var illImageWithCaptionsView: IllImageWithCaptionsView
    private lateinit var vgEmptyStateButton: Button

    private var youTubeFullscreenHelper = YouTubeFullscreenHelper()
    private val feedsHelper = FeedsHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt returns 0 for a missing key, so containsKey is checked first to keep "no
        // interest" (null) apart from an interest id of 0.
        val interestId = if (requireArguments().containsKey(INTEREST_ID_ARG)) {
            requireArguments().getInt(INTEREST_ID_ARG)
        } else {
            null
        }

        // ViewModelProvider calls this factory only when no BaseFeedsViewModel is stored for this
        // fragment. On recreation the stored instance comes back with the type and interest id it
        // was first built with.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BaseFeedsViewModel(fragmentType, interestId) as T
            }
        }

        viewModel = ViewModelProvider(this, factory).get(BaseFeedsViewModel::class.java)
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // Inflated without a parent; the toolbar config receives the view as content.
        val tvTitle = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView

        when (fragmentType) {
            Type.THEME -> {
                // Theme mode takes its title from INTEREST_NAME_ARG, and a missing name leaves the
                // title empty.
                tvTitle.text = arguments?.getString(INTEREST_NAME_ARG)
            }
            Type.FAVORITE_POSTS -> {
                tvTitle.setText(R.string.feeds_favorite_posts_title)
            }
            Type.FAVORITE_AUTHORS -> {
                tvTitle.setText(R.string.feeds_favorite_authors_title)
            }
        }
        return ToolBarConfig(content = tvTitle, toolbarActions = createToolBarActions().toMutableList())
    }

    /**
     * Only THEME mode gets the filter action. Its viewId menu_item_post_themes is the view
     * showThemeSelectDialog later searches for to anchor its popup.
     */
    private fun createToolBarActions(): List<ToolBarAction> {
        return when (fragmentType) {
            Type.THEME -> {
                listOf(
                    ToolBarAction(
                        drawable = R.drawable.icn_sm_filter,
                        viewId = R.id.menu_item_post_themes,
                        func = { viewModel.showThemeSelectDialog() },
                        word = R.string.edit_post_theme_select_title)
                )
            }
            else -> emptyList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_feeds, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        feedsRecyclerView = view.findViewById(R.id.rvFeeds)
        val progressWidget = view.findViewById<PopProgressWidget>(R.id.popProgressView)
        vgEmptyState = view.findViewById(R.id.vgEmptyState)
        illImageWithCaptionsView = view.findViewById(R.id.illImageWithCaptionsView)
        vgEmptyStateButton = view.findViewById<Button>(R.id.emptyStateButton).apply {
            setOnClickListener { onEmptyStateClick() }
        }

        // Outside FAVORITE_POSTS the adapter receives null here instead of this fragment.
        val favoritePostsCallback: FeedFavoritesCallback? = if (fragmentType == Type.FAVORITE_POSTS) {
            this
        } else {
            null
        }

        // The YouTubeCallback shares the fragment's single youTubeFullscreenHelper, the same one
        // used by openYoutubeInFullscreen and onSaveInstanceState.
        val ytPlayerManager = YouTubePlayerManager(
            parentFragment = this,
            youTubeCallback = YouTubeCallback(this, youTubeFullscreenHelper)
        )

        feedsAdapter = FeedsAdapter(
            context = requireContext(),
            youTubePlayerManager = ytPlayerManager,
            callback = this,
            orientation = resources.configuration.orientation,
            favoritesCallback = favoritePostsCallback
        )
        feedsRecyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = feedsAdapter
        }
        youTubeFullscreenHelper.init(this, savedInstanceState)

        // The saved flag is written before init() and before the observers attach; unless init()
        // changes it, the empty-state observer first receives the restored value.
        if (savedInstanceState != null) {
            viewModel.showEmptyState.value = savedInstanceState.getBoolean(IS_EMPTY_STATE)
        }
        viewModel.init()

        // Only fills texts and the button label; visibility is driven by the showEmptyState
        // observer below.
        bindEmptyState()

        viewModel.feedsPageLive.observe(viewLifecycleOwner, Observer {
            feedsAdapter.submitList(it)
        })
        viewModel.showEmptyState.observe(viewLifecycleOwner, Observer {
            // A null value counts as false and hides the empty state.
            vgEmptyState.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.isFeedsProgressLive.observe(viewLifecycleOwner, Observer { isVisible ->
            progressWidget.setVisible(isVisible == true)
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { error: TaborError? ->
            transition.openTaborNotify(this, error)
        })
        // Each event is a pair of likes status and post id; a null event passes nulls for both.
        // Dislikes below go through the same helper.
        viewModel.setLikeComplete.observe(viewLifecycleOwner, Observer { likesWithPostId ->
            feedsHelper.updatePostLikes(
                feedsAdapter = feedsAdapter,
                getLikesStatus = likesWithPostId?.first,
                postId = likesWithPostId?.second
            )
        })
        viewModel.setDislikeComplete.observe(viewLifecycleOwner, Observer { likesWithPostId ->
            feedsHelper.updatePostLikes(
                feedsAdapter = feedsAdapter,
                getLikesStatus = likesWithPostId?.first,
                postId = likesWithPostId?.second
            )
        })
        // Null values are ignored, so the popup opens only for a real interest list.
        viewModel.showThemeSelectDialog.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showThemeSelectDialog(it)
            }
        })
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // A post screen returns one likes status; the post id falls back to 0 when the extra
            // is absent.
            REQUEST_CODE_POST -> if (data != null) {
                val statusOut = data.getParcelableExtra<FeedLikesStatus>("LIKES_OUT_EXTRA")
                val postId = data.getLongExtra("POST_ID_EXTRA", 0)
                feedsHelper.updatePostLikes(
                    feedsAdapter = feedsAdapter,
                    getLikesStatus = statusOut,
                    postId = postId
                )
            }
            // The best-feeds screen returns a list of statuses paired with post ids. A missing
            // list gives size 0, so the loop does not run.
            REQUEST_CODE_BEST_FEEDS -> if (data != null) {
                val statusArray = data.getParcelableArrayListExtra<FeedLikesStatusWithPostId>(
                    "LIKES_OUT_EXTRA"
                )
                val size = statusArray?.size ?: 0
                for (i in 0 until size) {
                    val statusWrapper = statusArray?.get(i)
                    feedsHelper.updatePostLikes(
                        feedsAdapter = feedsAdapter,
                        getLikesStatus = statusWrapper!!.likesStatus,
                        postId = statusWrapper.postId
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // Players are released before super, while the adapter and view still exist.
        feedsAdapter.clearWeakPlayers()
        super.onDestroyView()
    }

    /**
     * Reached only in FAVORITE_POSTS mode, the only mode that passes this fragment as the
     * favorites callback.
     */
    override fun onFavoriteClick(postId: Long) {
        viewModel.removePostFromFavorites(postId)
    }

    override fun onLikeClick(postId: Long) {
        viewModel.setLikeForPost(postId)
    }

    override fun onDislikeClick(postId: Long) {
        viewModel.setDislikeForPost(postId)
    }

    override fun onUserClick(userId: Long) {
        transition.openUserFeeds(requireActivity(), userId)
    }

    override fun onPostClick(feedListData: FeedListData) {
        // Opened with REQUEST_CODE_POST so the returned likes land in the first branch of
        // onActivityResult.
        transition.openFeedPost(
            requireActivity(),
            REQUEST_CODE_POST,
            feedListData.post.id,
            feedListData.shortContent.content
        )
    }

    override fun onItemMenu(feed: FeedListData) {
        PostActionsDialog(this, feed).show()
    }

    override fun openYoutubeInFullscreen(helper: YouTubePlayerHelper?) {
        youTubeFullscreenHelper.openFullscreenDialog(this, helper)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A null flag is saved as false.
        outState.putBoolean(IS_EMPTY_STATE, viewModel.showEmptyState.value ?: false)
        // The adapter is only set in onViewCreated, and state can be saved when no view was ever
        // created, so the check avoids an uninitialized-property exception.
        if (::feedsAdapter.isInitialized) {
            // Only a YouTube player's state is kept for the fullscreen dialog
            val currentHelper = feedsAdapter.getCurrentPlayingHelper() as? YouTubePlayerHelper
            youTubeFullscreenHelper.onSaveInstanceState(outState, currentHelper)
        }
    }

    /**
     * THEME mode has no empty-state texts to bind.
     */
    private fun bindEmptyState() {
        when (fragmentType) {
            Type.FAVORITE_AUTHORS -> bindEmptyAuthors()
            Type.FAVORITE_POSTS -> bindEmptyPosts()
            else -> {}
        }
    }

    private fun bindEmptyAuthors() {
        val part1 = getString(R.string.feeds_favorite_authors_empty_1)
        val part2Link = getString(R.string.feeds_favorite_authors_empty_2_link)
        val part3 = getString(R.string.feeds_favorite_authors_empty_3)
        setEmptyFavoritesSubtitle(part1, part2Link, part3, illImageWithCaptionsView)

        vgEmptyStateButton.setText(R.string.feeds_favorite_authors_action)
    }

    private fun bindEmptyPosts() {
        val part1 = getString(R.string.feeds_favorite_posts_empty_1)
        val part2Link = getString(R.string.feeds_favorite_posts_empty_2_link)
        val part3 = getString(R.string.feeds_favorite_posts_empty_3)
        setEmptyFavoritesSubtitle(part1, part2Link, part3, illImageWithCaptionsView)

        vgEmptyStateButton.setText(R.string.feeds_favorite_posts_action)
    }

    /**
     * In favorite-authors mode the button opens another screen with no result. In favorite-posts
     * mode it opens best feeds for a result handled under REQUEST_CODE_BEST_FEEDS.
     */
    private fun onEmptyStateClick() {
        when (fragmentType) {
            Type.FAVORITE_AUTHORS -> {
                activity?.let {  transition.openDradeZa(it) }
            }
            Type.FAVORITE_POSTS -> {
                activity?.let { transition.openBestFeeds(it, REQUEST_CODE_BEST_FEEDS) }
            }
            else -> {}
        }
    }

    /**
     * Joins the three parts with single spaces, e.g. "A", "B", "C" gives "A B C"; the link part is
     * set as plain caption text.
     */
    private fun setEmptyFavoritesSubtitle(
        firstStr: String, secondStrLink: String, thirdStr: String,
        illImageWithCaptionsView: IllImageWithCaptionsView
    ) {
        illImageWithCaptionsView.setCaption2("$firstStr $secondStrLink $thirdStr")
    }

    private fun showThemeSelectDialog(interests: List<InterestData>) {
        // The host activity must be an ApplicationActivity. If the toolbar action view is not on
        // screen, the method returns and no popup is shown.
        val menuAttachView =  (activity as ApplicationActivity)
            .findViewById<View>(R.id.menu_item_post_themes)
            ?: return
        val anchor = menuAttachView.findViewById<View>(R.id.popupMenuAnchor)
        val popupMenu = PopupMenu(requireActivity(), anchor, Gravity.RIGHT)
        for (interest in interests) {
            // Each menu item id is set to the interest id, so the click handler reads it back as
            // itemId and reuses the title as the theme name.
            popupMenu.menu.add(0, interest.interestId, 0, interest.interest)
        }
        popupMenu.setOnMenuItemClickListener { item ->
            transition.openThemeFeeds(requireActivity(), item.itemId, item.title.toString())
            true
        }
        popupMenu.show()
    }

    /**
     * The constant names are the values callers must put under FRAGMENT_TYPE_ARG.
     */
    enum class Type {
        THEME,
        FAVORITE_POSTS,
        FAVORITE_AUTHORS;

        companion object {
            fun parse(name: String): Type {
                // Matches names exactly and is case-sensitive, so "theme" fails while "THEME"
                // succeeds.
                return values().find { it.name == name } ?: throw IllegalStateException("no such type")
            }
        }
    }

    companion object {
        /**
         * Public keys and request codes are for code that builds this fragment's arguments or
         * starts screens whose results come back here.
         */
        const val INTEREST_ID_ARG = "INTEREST_ID_ARG"
        const val INTEREST_NAME_ARG = "INTEREST_NAME_ARG"
        const val FRAGMENT_TYPE_ARG = "FRAGMENT_TYPE_ARG"

        /**
         * Private key under which onSaveInstanceState stores the empty-state flag and
         * onViewCreated reads it back.
         */
        private const val IS_EMPTY_STATE = "IS_EMPTY_STATE"
        const val REQUEST_CODE_POST = 88
        const val REQUEST_CODE_BEST_FEEDS = 77
    }
}
