/*
 * Shows one user's posts in a RecyclerView, with a toolbar button that toggles whether the author
 * is a favorite. onViewCreated builds the adapter around a YouTube player manager, then observes
 * the view model. New pages are appended to the adapter. Like and dislike results, and likes
 * returned from the post screen, are patched in through FeedsHelper. A pagination flag adds or
 * removes the scroll listener that asks for further pages. The favorite state chooses the toolbar
 * icon, and onSaveInstanceState hands the currently playing YouTube helper to the fullscreen
 * helper.
 */
package ru.dalmenix.search2.activities.feeds.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.dalmenix.search.R
import app.binding.FeedsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.feeds.FeedCallback
import app.feed2.PostActionsDialog
import ru.dalmenix.search2.activities.feeds.YouTubeCallback
import ru.dalmenix.search2.activities.feeds.user.adapter.UserFeedsAdapter
import ru.dalmenix.search2.activities.feeds.utils.FeedsHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubeFullscreenHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import ru.dalmenix.search2.common.viewModelsFactory
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search.services.TransitionManager

@StabilityInferred(parameters = 0)
class UserFeedsFragment : ApplicationFragment(), FeedCallback, UserFeedsAdapter.Callback {
    /**
     * Resolved through ServiceDelegate and used to open the post screen, a profile and the error
     * notice.
     */
    private val transition by ServiceDelegate(TransitionManager::class.java)

    companion object {
        // Passed to openFeedPost; onActivityResult matches it to read back that post's like
        // status.
        const val REQUEST_CODE_POST = 11
        const val USER_ID_ARG = "USER_ID_ARG"
    }

    private val feedsHelper = FeedsHelper()
    /**
     * fromId 0 binds the root view. It is readable only while the view exists, so it is first
     * touched in onViewCreated.
     */
    private val binding: FeedsBinding by UserFeedsBindingLazy(this, 0)
    /**
     * The view model is built with userId, so the arguments must already be set when viewModel is
     * first read.
     */
    private val viewModel: UserFeedsViewModel by viewModelsFactory {
        UserFeedsViewModel(userId)
    }

    private val youTubeFullscreenHelper: YouTubeFullscreenHelper = YouTubeFullscreenHelper()

    private val favoriteIconNotActive = R.drawable.icn_sm_favorite_white_ghost
    private val favoriteIconActive = R.drawable.icn_sm_favorite_white_solid

    /**
     * Starts as the inactive icon until isInFavorites reports a value.
     */
    private var favoriteIconRes: Int = favoriteIconNotActive

    private lateinit var adapter: UserFeedsAdapter

    /**
     * Missing arguments give 0L, and getLong also returns 0 when the key is absent.
     */
    private val userId by lazy { arguments?.getLong(USER_ID_ARG) ?: 0L }

    /**
     * favoriteIconRes is read at call time, so the action carries whatever icon is current when
     * the toolbar content is created.
     */
    private fun createToolBarActions(): List<ToolBarAction> {
        return listOf(
            ToolBarAction(
                drawable = favoriteIconRes,
                func = { viewModel.switchIsInFavoritesState() },
                word = R.string.feeds_favorite_authors_title,
            )
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_POST -> {
                if (data == null) return
                val likesOut: FeedLikesStatus? = data.getParcelableExtra("LIKES_OUT_EXTRA")
                // A missing post id falls back to 0. The likes status may be null and is passed to
                // FeedsHelper unchanged.
                val postId: Long = data.getLongExtra("POST_ID_EXTRA", 0)

                feedsHelper.updatePostLikes(adapter, likesOut, postId)
            }
        }
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val titleView = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        titleView.setText(R.string.author_feeds_title)
        return ToolBarConfig(
            content = titleView,
            toolbarActions = createToolBarActions().toMutableList()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user_feeds, container, false)
    }

    override fun onDestroyView() {
        // Requires onViewCreated to have set adapter, since this lateinit is read without an
        // isInitialized check.
        adapter.clearWeakPlayers()
        super.onDestroyView()
    }

    override fun onDislikeClick(postId: Long) {
        viewModel.setDislikeForPost(postId)
    }

    override fun onItemMenu(feed: FeedListData) {
        PostActionsDialog(this, feed).show()
    }

    override fun onLikeClick(postId: Long) {
        viewModel.setLikeForPost(postId)
    }

    override fun onPostClick(feedListData: FeedListData) {
        transition.openFeedPost(
            activity = requireActivity(),
            requestCode = REQUEST_CODE_POST,
            postId = feedListData.post.id,
            firstImagePreview = feedListData.shortContent.content
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Guarded because state may be saved before onViewCreated has built the adapter.
        if (::adapter.isInitialized) {
            // A playing helper of any other type becomes null through the safe cast.
            val helper = adapter.getCurrentPlayingHelper() as? YouTubePlayerHelper
            youTubeFullscreenHelper.onSaveInstanceState(outState, helper)
        }
    }

    override fun onUserClick(userId: Long) {
        transition.openProfile(requireActivity(), userId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val youTubeCallback = YouTubeCallback(this, youTubeFullscreenHelper)
        val youTubePlayerManager = YouTubePlayerManager(this, youTubeCallback)
        val context: Context = requireContext()
        // The adapter gets the screen orientation as it is at view creation.
        adapter = UserFeedsAdapter(context, youTubePlayerManager, this, this, resources.configuration.orientation)
        binding.feedsContainer.layoutManager = LinearLayoutManager(context)
        binding.feedsContainer.adapter = adapter

        // Receives savedInstanceState, the counterpart of the state written in
        // onSaveInstanceState.
        youTubeFullscreenHelper.init(this, savedInstanceState)

        viewModel.init()

        // A null page is treated as empty, so addData always receives a list.
        viewModel.getAddData().observe(viewLifecycleOwner) { result ->
            adapter.addData(result ?: emptyList())
        }

        viewModel.isFeedsProgressLive().observe(viewLifecycleOwner) { isProgress ->
            binding.popProgressWidget.setVisible(isProgress == true)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            transition.openTaborNotify(this, it)
        }

        // The event is a pair of like status and post id. A null event passes two nulls on to
        // FeedsHelper.
        viewModel.setLikeComplete.observe(viewLifecycleOwner) { model ->
            val likesOut = model?.first
            val postId = model?.second
            feedsHelper.updatePostLikes(adapter, likesOut, postId)
        }

        viewModel.setDislikeComplete.observe(viewLifecycleOwner) { model ->
            val likesOut = model?.first
            val postId = model?.second
            feedsHelper.updatePostLikes(adapter, likesOut, postId)
        }


        // true attaches a new FeedsScrollListener; false or null removes every scroll listener
        // from the list.
        viewModel.enablePagination.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.feedsContainer.addOnScrollListener(FeedsScrollListener())
            } else {
                binding.feedsContainer.clearOnScrollListeners()
            }
        }

        viewModel.showToast.observe(viewLifecycleOwner) {
            if (it != null) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.isInFavorites().observe(viewLifecycleOwner) {
            // A null value counts as not a favorite.
            favoriteIconRes = if (it == true) {
                favoriteIconActive
            } else {
                favoriteIconNotActive
            }
            // Needed because the icon is only read when toolbar actions are created.
            notifyToolBarUpdated()
        }
    }

    override fun openYoutubeInFullscreen(helper: YouTubePlayerHelper?) {
        youTubeFullscreenHelper.openFullscreenDialog(this, helper)
    }

    // Loads the next page once scrolling stops on the last item.
    private inner class FeedsScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // All three must hold. With 20 items, a last visible position of 19 triggers
            // fetchNextPage, while 18 does not. The cast relies on the LinearLayoutManager set in
            // onViewCreated.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                && !viewModel.isFetchPageInProgress()
                && (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == recyclerView.adapter!!.itemCount - 1
            ) {
                viewModel.fetchNextPage()
            }
        }
    }

}
