/*
 * Shows the current user's own feed posts in a list. It pushes changes from MyFeedsViewModel's
 * live data into MyFeedsAdapter and routes taps from the adapter back to the view model or to
 * TransitionManager screens. Results come back by two paths: dialog results through fragment
 * result keys registered in onCreate, and screen results through onActivityResult request codes.
 * The adapter is built in onViewCreated and then shared by the observers, the scroll listener, the
 * result handler and the state saver. The binding is cached per view lifecycle by
 * MyFeedsBindingLazy, and YouTube fullscreen state is carried across recreation through the saved
 * bundle.
 */
package ru.dalmenix.search2.activities.feeds.my

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import app.binding.MyFeedsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.feeds.FeedCallback
import app.feed2.PostActionsDialog
import ru.dalmenix.search2.activities.feeds.MyFeedsCallback
import ru.dalmenix.search2.activities.feeds.YouTubeCallback
import ru.dalmenix.search2.activities.feeds.create.dialogs.AuthorRulesDialog
import ru.dalmenix.search2.activities.feeds.create.dialogs.NewAuthorDialog
import ru.dalmenix.search2.activities.feeds.create.dialogs.RestrictionsExplanationDialog
import ru.dalmenix.search2.activities.feeds.my.adapter.MyFeedsAdapter
import ru.dalmenix.search2.activities.feeds.utils.FeedsHelper
import ru.dalmenix.search2.activities.feeds.utils.TextViewUtils
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubeFullscreenHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.showWithResult

@StabilityInferred(parameters = 0)
class MyFeedsFragment : ApplicationFragment(), FeedCallback, MyFeedsCallback,
    MyFeedsAdapter.Callback {
    /**
     * Resolved through ServiceDelegate on access, and used for the screen navigation done from
     * this fragment.
     */
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val feedsHelper = FeedsHelper()

    /**
     * Reading this while the fragment has no view fails in MyFeedsBindingLazy's requireNotNull.
     */
    private val binding: MyFeedsBinding by MyFeedsBindingLazy(this)
    private val viewModel by viewModels<MyFeedsViewModel>()
    /**
     * Created once per fragment instance, not per view, so it outlives view recreation;
     * onViewCreated re-attaches it with the saved bundle.
     */
    private var youTubeFullscreenHelper = YouTubeFullscreenHelper()
    /**
     * Set in onViewCreated. onSaveInstanceState checks isInitialized because state can be saved
     * before any view exists, while onActivityResult and onDestroyView read it directly.
     */
    private lateinit var adapter: MyFeedsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rules dialog's result either opens the FAQ sections or starts post creation. The FAQ
        // check comes first, so if both flags were set only the FAQ opens.
        setFragmentResultListener(RULES_REQUEST_KEY) { _, bundle ->
            if (AuthorRulesDialog.unpackNeedOpenRules(bundle)) {
                transition.openFaqSections(requireActivity())
            } else if (AuthorRulesDialog.unpackNeedCreatePost(bundle)) {
                openPostCreate()
            }
        }
        // Chains the become-author flow: when NewAuthorDialog asks for a post and the fragment is
        // still attached, the rules dialog opens and its result goes to the RULES_REQUEST_KEY
        // listener above. The isAdded guard avoids touching parentFragmentManager after
        // detachment, where it would throw.
        setFragmentResultListener(BECOME_AUTHOR_REQUEST_KEY) { _, bundle ->
            if (NewAuthorDialog.unpackNeedCreatePost(bundle) && isAdded) {
                AuthorRulesDialog().showWithResult(
                    parentFragmentManager,
                    null,
                    RULES_REQUEST_KEY
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_feeds, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built per view because it holds this fragment and the fullscreen helper; the adapter
        // uses it for inline YouTube players.
        val youTubePlayerManager = YouTubePlayerManager(this, YouTubeCallback(this, youTubeFullscreenHelper))
        // The fragment is passed three times for the callback interfaces it implements. The
        // orientation is read once here, so a rotation relies on the view being rebuilt.
        val adapter = MyFeedsAdapter(
            requireContext(),
            youTubePlayerManager,
            this,
            this,
            this,
            resources.configuration.orientation
        )
        // Keeps the same adapter that the observers below capture, so callbacks outside this
        // method see it too.
        this.adapter = adapter
        binding.feedsList.layoutManager = LinearLayoutManager(context)
        binding.feedsList.adapter = adapter
        // Clears the skip-draw flag so the list's own onDraw runs.
        binding.feedsList.setWillNotDraw(false)
        // Restores fullscreen state from the bundle that onSaveInstanceState fills.
        youTubeFullscreenHelper.init(this, savedInstanceState)

        // Any value init sets still reaches the observers registered afterwards, because LiveData
        // hands its latest value to each new active observer.
        viewModel.init()

        viewModel.addData.observe(viewLifecycleOwner) {
            // A null list is treated as empty.
            adapter.addData(it ?: listOf())
        }
        viewModel.removeData.observe(viewLifecycleOwner) {
            adapter.removeDataAt(it ?: -1)
        }
        viewModel.updateData.observe(viewLifecycleOwner) {
            // Null updates are ignored; otherwise the pair's two parts go straight to changeData.
            it?.let {
                adapter.changeData(it.first, it.second)
            }
        }
        viewModel.showEmptyState.observe(viewLifecycleOwner) {
            // Index of the in-list empty placeholder row, or -1 if there is none.
            val indExisted =
                adapter.items.indexOfFirst { item -> (item as? MyFeedsAdapter.MyPostsEmptyData)?.let { true } ?: false }
            // Hidden first so that only the portrait branch below can show it.
            binding.emptyStateLayout.visibility = View.GONE
            if (it == true) {
                // Portrait shows the empty state as the overlay layout and drops any placeholder
                // row. Landscape shows it as a list row added at most once: with no placeholder,
                // indExisted is -1 and one MyPostsEmptyData is appended.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    adapter.removeDataAt(indExisted)
                    binding.emptyStateLayout.visibility = View.VISIBLE
                } else {
                    if (indExisted == -1) adapter.addData(MyFeedsAdapter.MyPostsEmptyData())
                }
                binding.createPostFab.m()

            } else {
                adapter.removeDataAt(indExisted)
                binding.createPostFab.t()
            }
        }
        // Null counts as not in progress.
        viewModel.isFeedsProgressLive().observe(viewLifecycleOwner) {
            binding.progressWidget.setVisible(it == true)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            transition.openTaborNotify(this, it)
        }
        viewModel.setLikeComplete.observe(viewLifecycleOwner) {
            // Like and dislike results both go to the same helper with the pair's two parts, which
            // may be null.
            feedsHelper.updatePostLikes(adapter, it?.first, it?.second)
        }
        viewModel.setDislikeComplete.observe(viewLifecycleOwner) {
            feedsHelper.updatePostLikes(adapter, it?.first, it?.second)
        }
        // True attaches a FeedsScrollListener; false removes every scroll listener from the list.
        viewModel.enablePagination.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.feedsList.addOnScrollListener(FeedsScrollListener())
            } else {
                binding.feedsList.clearOnScrollListeners()
            }
        }
        // The floating button goes straight to post creation, while the empty-state button below
        // starts the become-author dialog chain set up in onCreate.
        binding.createPostFab.setOnClickListener { openPostCreate() }
        binding.createPostButton.setOnClickListener { openNewAuthorDialog() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; a cancelled screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_POST -> {
                    if (data != null) {
                        // From a viewed post, likes are synced into the adapter first, then a
                        // deletion or an edit is applied through the view model. A missing post id
                        // reads as 0.
                        val likesStatus = data.getParcelableExtra<FeedLikesStatus>("LIKES_OUT_EXTRA")
                        val postId = data.getLongExtra("POST_ID_EXTRA", 0)
                        feedsHelper.updatePostLikes(adapter, likesStatus, postId)

                        if (data.getBooleanExtra("IS_DELETED_OUT_EXTRA", false)) {
                            viewModel.removeData(postId)
                        }
                        if (data.getBooleanExtra("IS_EDITED_OUT_EXTRA", false)) {
                            viewModel.reloadPost(postId)
                        }
                    }
                }
                REQUEST_CODE_CREATE_POST -> {
                    if (data != null) {
                        // After a post is created, the list is cleared and the feed reloaded. Then
                        // the new post opens with REQUEST_CODE_POST, so its own result returns
                        // through the branch above.
                        adapter.clearData()
                        viewModel.reloadFeed()
                        val postId = data.getLongExtra("extra.POST_ID_EXTRA", -1)
                        transition.openFeedPost(requireActivity(), REQUEST_CODE_POST, postId, null)
                    }
                }
                REQUEST_CODE_EDIT_POST -> {
                    if (data != null) {
                        // Results from the edit screen carry no likes data, so only deletion and
                        // reload apply.
                        val postId = data.getLongExtra("extra.POST_ID_EXTRA", 0)
                        if (data.getBooleanExtra("IS_DELETED_OUT_EXTRA", false)) {
                            viewModel.removeData(postId)
                        }
                        if (data.getBooleanExtra("IS_EDITED_OUT_EXTRA", false)) {
                            viewModel.reloadPost(postId)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val root =
            layoutInflater.inflate(R.layout.toolbar_feeds, null) as ViewGroup
        // Makes the toolbar content at least as wide as the screen in pixels.
        root.minimumWidth = resources.displayMetrics.widthPixels

        val popupMenuAnchor = root.findViewById<View>(R.id.popupMenuAnchor)

        val tvTitle = root.findViewById<TextView>(R.id.tvTitle)
        tvTitle.setText(R.string.my_feeds_title)

        // Tapping the title opens the screen-switch popup anchored to popupMenuAnchor; the !!
        // fails if the layout lacks that id.
        root.findViewById<ViewGroup>(R.id.vgTitle).setOnClickListener { showToolbarPopup(popupMenuAnchor!!) }

        return ToolBarConfig(root)
    }

    private fun showToolbarPopup(anchor: View) {
        val root = layoutInflater.inflate(R.layout.view_feeds_toolbar_popup, null) as ViewGroup
        // The popup is 248 by 116 dp converted to pixels; at density 2.0 it is 496 by 232 px.
        val w = (248 * resources.displayMetrics.density).toInt()
        val h = (116 * resources.displayMetrics.density).toInt()
        val popupWindow = PopupWindow(root, w, h)
        // Being focusable and outside-touchable lets a touch outside the popup close it; the
        // background is a transparent ColorDrawable.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(0))

        val tvFeeds = root.findViewById<TextView>(R.id.tvFeeds)
        tvFeeds.setOnClickListener {
            transition.openFeeds(requireActivity())
            popupWindow.dismiss()
        }
        val tvMyFeeds = root.findViewById<TextView>(R.id.tvMyFeeds)
        // Marks the current screen's entry with the profile icon, with its tint cleared so the
        // drawable's own colours show, and with the coloured primary text.
        TextViewUtils.setDrawableLeft(tvMyFeeds, ContextCompat.getDrawable(requireContext(), R.drawable.icn_sm_profile_orange))
        TextViewCompat.setCompoundDrawableTintList(tvMyFeeds, null)
        tvMyFeeds.setTextColor(ContextCompat.getColor(requireContext(), R.color.tabor_base_colored_primary_text_color))

        // Picking the screen already shown only closes the popup.
        tvMyFeeds.setOnClickListener {
            popupWindow.dismiss()
        }

        popupWindow.showAsDropDown(anchor)
    }

    override fun onDeletePostClick(postId: Long, withConfirmation: Boolean) {
        // With confirmation, deletion runs only from the question dialog's callback; otherwise it
        // runs at once.
        if (withConfirmation) {
            transition.openQuestion(
                requireContext(),
                R.drawable.pic_attention,
                null,
                getString(R.string.feeds_post_delete_query)
            ) {
                viewModel.deletePost(postId)
            }
        } else {
            viewModel.deletePost(postId)
        }
    }

    private inner class FeedsScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Asks for the next page only when scrolling has stopped, no fetch is running and the
            // last item is visible. With 20 items, it fires once position 19 is on screen after
            // the list settles. The cast and !! rely on the manager and adapter set in
            // onViewCreated.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                && !viewModel.isFetchPageInProgress() &&
                (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == recyclerView.adapter!!.itemCount - 1
            ) {
                viewModel.fetchNextPage()
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super, while the adapter's players still belong to the view being torn down.
        adapter.clearWeakPlayers()
        super.onDestroyView()
    }

    override fun onLikeClick(postId: Long) {
        viewModel.setLikeForPost(postId)
    }

    override fun onDislikeClick(postId: Long) {
        viewModel.setDislikeForPost(postId)
    }

    override fun openYoutubeInFullscreen(helper: YouTubePlayerHelper?) {
        // The helper may be null and is passed on as is.
        youTubeFullscreenHelper.openFullscreenDialog(this, helper)
    }

    override fun onUserClick(userId: Long) {
        transition.openProfile(requireActivity(), userId)
    }

    override fun onEditPostClick(post: FeedListData) {
        transition.openPostEdit(this, post.post.id, REQUEST_CODE_EDIT_POST)
    }

    override fun onItemMenu(feed: FeedListData) {
        PostActionsDialog(this, feed).show()
    }

    override fun openRestrictionsExplanation() {
        // Guarded by isAdded because parentFragmentManager throws when the fragment is detached.
        if (isAdded) RestrictionsExplanationDialog.newInstance().show(parentFragmentManager, null)
    }

    override fun openNewAuthorDialog() {
        // The dialog's result returns to the BECOME_AUTHOR_REQUEST_KEY listener registered in
        // onCreate.
        NewAuthorDialog().showWithResult(
            parentFragmentManager,
            null,
            BECOME_AUTHOR_REQUEST_KEY
        )
    }

    private fun openPostCreate() {
        // The result comes back to onActivityResult under REQUEST_CODE_CREATE_POST.
        transition.openPostCreate(this, REQUEST_CODE_CREATE_POST)
    }

    override fun onPostClick(feedListData: FeedListData) {
        // Opened with REQUEST_CODE_POST so likes, deletions and edits made there flow back through
        // onActivityResult.
        transition.openFeedPost(
            requireActivity(),
            REQUEST_CODE_POST, feedListData.post.id, feedListData.shortContent.content
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::adapter.isInitialized) {
            // Only a YouTube helper is saved; any other helper, or none, is passed as null.
            val helper = adapter.getCurrentPlayingHelper() as? YouTubePlayerHelper
            youTubeFullscreenHelper.onSaveInstanceState(outState, helper)
        }
    }

    companion object {
        /**
         * Distinct codes let onActivityResult tell which screen answered.
         */
        const val REQUEST_CODE_POST = 11
        const val REQUEST_CODE_CREATE_POST = 22
        const val REQUEST_CODE_EDIT_POST = 33
        private const val RULES_REQUEST_KEY = "RULES_REQUEST_KEY"
        private const val BECOME_AUTHOR_REQUEST_KEY = "BECOME_AUTHOR_REQUEST_KEY"
    }
}

/**
 * Binds the fragment's view on first access and drops the cached binding
 * when the view lifecycle is destroyed.
 */
private class MyFeedsBindingLazy(private val fragment: Fragment) : Lazy<MyFeedsBinding> {
    /**
     * Holds the binding for the current view only; it is reset to null when that view's lifecycle
     * is destroyed.
     */
    private var cached: MyFeedsBinding? = null

    override val value: MyFeedsBinding
        get() {
            // Fails at once if read while the fragment has no view, such as before onCreateView or
            // after onDestroyView.
            val view = requireNotNull(fragment.view) { "viewBinding on null view" }
            if (cached == null) {
                // One observer is added per binding, on the lifecycle of the view present at first
                // access, so the next view gets a fresh bind.
                fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        // Removes itself so the destroyed lifecycle keeps no reference to this
                        // delegate.
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                })
                cached = MyFeedsBinding.bind(view)
            }
            return cached!!
        }

    /**
     * True only while a binding is cached for the current view, not whether one was ever made.
     */
    override fun isInitialized(): Boolean = cached != null
}
