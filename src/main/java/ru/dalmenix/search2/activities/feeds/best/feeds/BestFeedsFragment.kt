/*
 * Shows a list of best feed posts under a horizontal row of period chips, backed by a
 * fragment-scoped BestFeedsViewModel. onCreate obtains the view model. onViewCreated wires the
 * feed adapter and its YouTube player manager, initialises the view model from the saved or
 * default period, and then observes pages, empty state, progress, errors, scrolling and like
 * results. Picking a chip refetches the feeds for that period and observes the page source again.
 * Like counts are patched from the view model's like and dislike results and from the result of an
 * opened post, while the chip, the period and the playing YouTube helper are saved with the
 * instance state.
 */
package ru.dalmenix.search2.activities.feeds.best.feeds

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import im.ene.toro.widget.Container
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.feeds.FeedCallback
import app.feed2.PostActionsDialog
import ru.dalmenix.search2.activities.feeds.FeedsAdapter
import ru.dalmenix.search2.activities.feeds.YouTubeCallback
import ru.dalmenix.search2.activities.feeds.utils.FeedsHelper
import ru.dalmenix.search2.activities.feeds.utils.ScrollAwareChipsBehavior
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubeFullscreenHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.widgets.PopProgressWidget

class BestFeedsFragment : ApplicationFragment(), FeedCallback {

    /**
     * The toolbar title is inflated without a parent and cast to TextView, so the toolbar2_text
     * layout must have a TextView as its root.
     */
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater) =
        ToolBarConfig((layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).also {
            it.setText(R.string.best_feeds_title)
        })

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(
        R.layout.fragment_best_feeds, container, false)

    private val transition by ServiceDelegate(TransitionManager::class.java)

    private val feedsHelper = FeedsHelper()
    private lateinit var feedsRecyclerView: Container
    private lateinit var chipsRecyclerView: RecyclerView
    private lateinit var vgEmptyState: View
    private lateinit var viewModel: BestFeedsViewModel
    private lateinit var feedsAdapter: FeedsAdapter
    private lateinit var feedsChipsAdapter: BestFeedsChipsAdapter
    private lateinit var scrollAwareChipsBehavior: ScrollAwareChipsBehavior

    /**
     * One instance is shared by the YouTubeCallback inside the adapter, by state saving and
     * restoring, and by openYoutubeInFullscreen, so fullscreen state stays in one place.
     */
    private var youTubeFullscreenHelper = YouTubeFullscreenHelper()

    /**
     * The chips and feed adapters are checked with isInitialized because state can be saved before
     * onViewCreated ran; viewModel is read unchecked since onCreate always sets it first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::feedsChipsAdapter.isInitialized) {
            val selectedChipsType = feedsChipsAdapter.getSelectedItemType()
            outState.putSerializable(STATE_CHIPS_TYPE, selectedChipsType)
        }
        outState.putString(STATE_SEARCH_PERIOD, viewModel.getSearchPeriod().value)
        if (::feedsAdapter.isInitialized) {
            // Only a YouTubePlayerHelper is passed on; any other kind of current player becomes
            // null.
            val currentHelper = feedsAdapter.getCurrentPlayingHelper() as? YouTubePlayerHelper
            youTubeFullscreenHelper.onSaveInstanceState(outState, currentHelper)
        }
    }

    /**
     * Must run after viewModel.init, because the fallback chip type comes from the view model.
     */
    private fun setupChips(savedInstanceState: Bundle?) {
        feedsChipsAdapter = BestFeedsChipsAdapter()
        chipsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        chipsRecyclerView.adapter = feedsChipsAdapter
        feedsChipsAdapter.prepareItems()
        feedsChipsAdapter.setOnItemClickCallback { chipData ->
            viewModel.fetchWithSearchPeriod(chipData.type)
            switchFeedsObserveSource()
        }
        // The cast requires the chips list to sit directly inside a CoordinatorLayout, otherwise
        // it throws.
        val layoutParams = chipsRecyclerView.layoutParams as CoordinatorLayout.LayoutParams
        scrollAwareChipsBehavior = ScrollAwareChipsBehavior()
        layoutParams.behavior = scrollAwareChipsBehavior
        // A saved chip type wins; if the bundle lacks it or holds another type, the view model's
        // chip type is used.
        var chipsType = if (savedInstanceState != null) {
            val savedType = savedInstanceState.getSerializable(STATE_CHIPS_TYPE) as? BestFeedsChipsType
            savedType ?: viewModel.getChipsType()
        } else {
            viewModel.getChipsType()
        }
        feedsChipsAdapter.setSelectedChipsType(chipsType)
    }

    // Keeps the chips visible while the first feed item is on screen.
    private inner class FeedsScroll : RecyclerView.OnScrollListener() {
        /**
         * The cast yields null only when no layout manager is set, and then nothing changes. For
         * example, first visible position 0 keeps the chips shown, and position 3 lets the
         * behavior hide them.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val shouldKeepVisible = firstVisibleItemPosition == 0
            scrollAwareChipsBehavior.keepVisible(shouldKeepVisible)
        }

    }

    private fun switchFeedsObserveSource() {
        viewModel.getFeedsPageLive().observe(viewLifecycleOwner, {
            feedsAdapter.submitList(it)
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        feedsRecyclerView = view.findViewById(R.id.rvFeeds)
        chipsRecyclerView = view.findViewById(R.id.rvChips)
        vgEmptyState = view.findViewById(R.id.vgEmptyState)
        val progress: PopProgressWidget = view.findViewById(R.id.popProgressView)

        // The current orientation is passed in at creation, so a rotation is seen only when the
        // view is built again.
        feedsAdapter = FeedsAdapter(
                requireContext(),
                YouTubePlayerManager(
                        this,
                        YouTubeCallback(this, youTubeFullscreenHelper)
                ),
                this,
                resources.configuration.orientation
        )
        feedsRecyclerView.layoutManager = LinearLayoutManager(context)
        feedsRecyclerView.adapter = feedsAdapter

        // This pairs with onSaveInstanceState, which stored the helper that was playing at save
        // time.
        youTubeFullscreenHelper.init(this, savedInstanceState)

        // Restores the saved period; if the key is missing, the day period is the fallback. The
        // view model must be initialised before the feeds are observed and before the chips read
        // its chips type.
        if (savedInstanceState != null) {
            val searchPeriod = savedInstanceState.getString(STATE_SEARCH_PERIOD)
            // If the key is missing, DAY.value is parsed, so the restored period becomes the day
            // period.
            viewModel.init(GetFeedsCommand.SearchPeriod.parse(searchPeriod ?: GetFeedsCommand.SearchPeriod.DAY.value))
        } else {
            viewModel.init()
        }

        switchFeedsObserveSource()
        setupChips(savedInstanceState)

        viewModel.getEmptyPageLive().observe(viewLifecycleOwner, {
            // A null value counts as false and hides the empty state.
            vgEmptyState.visibility = if (it == true) View.VISIBLE else View.GONE
        })

        viewModel.isFeedsProgressLive().observe(viewLifecycleOwner, {
            // A null value counts as false and hides the progress.
            progress.setVisible(it == true)
        })

        viewModel.getErrorEvent().observe(viewLifecycleOwner, {
            transition.openTaborNotify(this, it)
        })

        viewModel.interestsFetchComplete.observe(viewLifecycleOwner, {
            // The chips start following the feed scroll only after this event arrives.
            feedsRecyclerView.addOnScrollListener(FeedsScroll())
        })

        viewModel.needScrollTopEvent.observe(viewLifecycleOwner, {
            (feedsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
        })

        viewModel.setLikeComplete.observe(viewLifecycleOwner, {
            // The pair's first value is used as the likes status and its second as the post id; a
            // null pair passes both as null.
            feedsHelper.updatePostLikes(feedsAdapter, it?.first, it?.second)
        })
        viewModel.setDislikeComplete.observe(viewLifecycleOwner, {
            feedsHelper.updatePostLikes(feedsAdapter, it?.first, it?.second)
        })
    }

    override fun onUserClick(userId: Long) {
        transition.openUserFeeds(requireActivity(), userId)
    }

    override fun onItemMenu(feed: FeedListData) {
        PostActionsDialog(this, feed).show()
    }

    override fun onLikeClick(postId: Long) {
        viewModel.setLikeForPost(postId)
    }

    override fun onDislikeClick(postId: Long) {
        viewModel.setDislikeForPost(postId)
    }

    /**
     * Opens the post with REQUEST_CODE_POST, so its updated likes come back through
     * onActivityResult.
     */
    override fun onPostClick(feedListData: FeedListData) {
        transition.openFeedPost(
                requireActivity(),
                REQUEST_CODE_POST,
                feedListData.post.id,
                feedListData.shortContent.content
        )
    }

    override fun openYoutubeInFullscreen(helper: YouTubePlayerHelper?) {
        youTubeFullscreenHelper.openFullscreenDialog(this, helper)
    }

    override fun onDestroyView() {
        // The adapter's player references are released before super tears the view down.
        feedsAdapter.clearWeakPlayers()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model survives a configuration change and
        // onViewCreated can rely on it already being set.
        viewModel = ViewModelProvider(this)[BestFeedsViewModel::class.java]
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, and so are request codes other than
        // REQUEST_CODE_POST.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_POST -> {
                    data?.let {
                        val likeStats: FeedLikesStatus? = it.getParcelableExtra(LIKES_OUT_EXTRA)
                        // A missing post id reads as 0.
                        val postId = it.getLongExtra("POST_ID_EXTRA", 0L)
                        feedsHelper.updatePostLikes(feedsAdapter, likeStats, postId)
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Without an ApplicationFragment target, nothing is posted.
        val targetFragment: ApplicationFragment = targetFragment as? ApplicationFragment ?: return false
        // The target receives the likes this screen changed, under the same LIKES_OUT_EXTRA key
        // that this fragment reads from opened posts.
        targetFragment.postOnActivityResult(
                targetRequestCode,
                Activity.RESULT_OK,
                Intent().putExtra(LIKES_OUT_EXTRA, viewModel.getNewMyLikes())
        )
        // Returns false on both paths, so the back press is not reported as handled here.
        return false
    }

    companion object {
        private const val STATE_CHIPS_TYPE = "STATE_CHIPS_TYPE"
        private const val STATE_SEARCH_PERIOD = "STATE_SEARCH_PERIOD"

        /**
         * Used for opening posts and checked again in onActivityResult, so the two must match.
         */
        const val REQUEST_CODE_POST = 88
        const val LIKES_OUT_EXTRA = "LIKES_OUT_EXTRA"
    }
}
