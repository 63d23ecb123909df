package app.viewmodel.error

import account.TransitionManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.feed2.FeedActions
import app.feed2.FeedAdapter
import app.feed2.FullscreenContext
import app.feed2.PostActionsDialog
import app.links.ServiceDelegate
import app.youtube.BigPlayerDialogs
import app.youtube.HelperFactory
import app.youtube.YoutubePlayerHelper
import im.ene.toro.widget.Container
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.utils.ScrollAwareChipsBehavior
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.widgets.PopProgressWidget

/**
 * The best posts of a period (half a day, a day, a week or a month), chosen with a row of chips
 * over the post list. It opens a post for its comments and likes, and on leaving hands the like
 * states changed here back to the screen that opened it (LIKES_OUT_EXTRA).
 */
class FeedFragment : ApplicationFragment(), FeedActions {

    val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    val viewModel: FeedViewModel by viewModels()

    lateinit var feedsRecyclerView: Container
    lateinit var vgEmptyState: View
    lateinit var feedsAdapter: FeedAdapter
    val likesUpdates = LikesUpdates()

    private lateinit var chipsRecyclerView: RecyclerView
    private lateinit var scrollAwareChipsBehavior: ScrollAwareChipsBehavior
    private val youTubeFullscreenHelper = BigPlayerDialogs()

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val title = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        title.setText(R.string.best_feeds_title)
        return ToolBarConfig(content = title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_best_feeds, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        feedsRecyclerView = view.findViewById(R.id.rvFeeds)
        chipsRecyclerView = view.findViewById(R.id.rvChips)
        vgEmptyState = view.findViewById(R.id.vgEmptyState)
        val progress: PopProgressWidget = view.findViewById(R.id.popProgressView)

        // One chip per period, the current period selected; a tap loads the chosen period.
        val chipAdapter = ChipAdapter()
        chipAdapter.items = SearchPeriodType.values().map { ChipItem(chipLabel(it), it) }
        chipAdapter.selectedItemType = viewModel.toPeriod()
        val chipAction = MultiActionFunction(0, this)
        chipAdapter.onChipSelected = { chipAction(it) }
        chipsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        chipsRecyclerView.adapter = chipAdapter
        val layoutParams = chipsRecyclerView.layoutParams as CoordinatorLayout.LayoutParams
        scrollAwareChipsBehavior = ScrollAwareChipsBehavior()
        layoutParams.behavior = scrollAwareChipsBehavior

        feedsAdapter = FeedAdapter(
            requireContext(),
            HelperFactory(this, FullscreenContext(this, youTubeFullscreenHelper)),
            this,
            resources.configuration.orientation,
            null,
        )
        feedsRecyclerView.layoutManager = LinearLayoutManager(context)
        feedsRecyclerView.adapter = feedsAdapter
        youTubeFullscreenHelper.restoreBigPlayer(this, savedInstanceState)

        // The first page of the current period is asked for once; a recreated view shows the
        // list the view model already holds.
        if (!viewModel.hasLoaded) {
            viewModel.selectSearchPeriod(viewModel.searchPeriod)
        }
        viewModel.feeds.observe(viewLifecycleOwner, AdapterUpdateObserver(this))
        viewModel.canLoadMore.observe(viewLifecycleOwner) { progress.setVisible(it == true) }
        viewModel.completedEvent.observe(viewLifecycleOwner) {
            vgEmptyState.visibility = if (feedsAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        viewModel.errors.observe(viewLifecycleOwner) { transitionManager.showFragmentError(this, it) }
        viewModel.likeEvents.observe(viewLifecycleOwner) {
            likesUpdates.notifyLikeChanged(feedsAdapter, it?.first, it?.second)
        }
        viewModel.unlikeEvents.observe(viewLifecycleOwner) {
            likesUpdates.notifyLikeChanged(feedsAdapter, it?.first, it?.second)
        }
        feedsRecyclerView.addOnScrollListener(FeedScrollListener())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state can be saved before the adapter exists.
        if (this::feedsAdapter.isInitialized) {
            youTubeFullscreenHelper.saveState(outState, feedsAdapter.findPlayingPlayer() as? YoutubePlayerHelper)
        }
    }

    override fun onDestroyView() {
        feedsAdapter.holders.clear()
        super.onDestroyView()
    }

    override fun onFeedLoaded(feed: FeedListData) {
        PostActionsDialog(this, feed).show()
    }

    override fun onFeedRefreshed(feedListData: FeedListData) {
        transitionManager.openPostPreviewForResult(
            requireActivity(), REQUEST_CODE_POST, feedListData.post.id, feedListData.shortContent.content
        )
    }

    override fun openProfile(userId: Long) {
        transitionManager.openUserPhotos(requireActivity(), userId)
    }

    override fun likePost(postId: Long) {
        viewModel.likePost(postId)
    }

    override fun removeLike(postId: Long) {
        viewModel.dislikePost(postId)
    }

    override fun attachVideoPlayer(player: YoutubePlayerHelper?) {
        youTubeFullscreenHelper.showBigPlayer(this, player)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The post screen returns the post's like state; it is kept for the opener and shown here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_POST && data != null) {
            val likesStatus: FeedLikesStatus? = data.getParcelableExtra(LIKES_OUT_EXTRA)
            val postId = data.getLongExtra("POST_ID_EXTRA", 0L)
            if (likesStatus != null) {
                FeedViewModel.updateLikes(viewModel, likesStatus, postId)
            }
            likesUpdates.notifyLikeChanged(feedsAdapter, likesStatus, postId)
        }
    }

    /**
     * Never claims the back press: the like states changed here go to the fragment that opened
     * this one first, and the screen then closes as usual.
     */
    override val isBackHandled: Boolean
        get() {
            val target = targetFragment as? ApplicationFragment ?: return false
            target.deliverActivityResult(
                targetRequestCode,
                Intent().putParcelableArrayListExtra(LIKES_OUT_EXTRA, viewModel.likes)
            )
            return false
        }

    private fun chipLabel(type: SearchPeriodType): Int = when (type) {
        SearchPeriodType.HALF_DAY -> R.string.best_feeds_period_half_day
        SearchPeriodType.DAY -> R.string.best_feeds_period_day
        SearchPeriodType.WEEK -> R.string.best_feeds_period_week
        SearchPeriodType.MONTH -> R.string.best_feeds_period_month
    }

    /** Keeps the chips shown while the first post is on screen. */
    inner class FeedScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
            scrollAwareChipsBehavior.keepVisible(layoutManager.findFirstVisibleItemPosition() == 0)
        }
    }

    /** Applies a returned like state to the post it belongs to in the shown list. */
    class LikesUpdates {
        fun notifyLikeChanged(feedAdapter: FeedAdapter, likesStatus: FeedLikesStatus?, postId: Long?) {
            app.feed.notifyLikeChanged(feedAdapter, likesStatus, postId)
        }
    }

    companion object {
        const val REQUEST_CODE_POST = 88
        const val LIKES_OUT_EXTRA = "LIKES_OUT_EXTRA"
    }
}
