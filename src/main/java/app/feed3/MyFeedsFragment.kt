/*
 * Shows the current profile's own feed posts in a RecyclerView backed by a FeedAdapter, with the
 * list and paging state kept in FeedViewModel so they outlive each view. When the view is created
 * it either replays items already loaded or marks loading as started and sends a
 * GetFeedAuthorInfoCommand for the current profile. LiveData observers on the view model then
 * drive the adapter, progress and empty-state views. Scrolling to the last item while idle
 * requests the next page through FeedsLoadCallback, and feedReady serves as the flag that blocks
 * overlapping page requests. Results for request codes 33, 11 and 22 come back through
 * onActivityResult and change the shared feedItems list in place.
 */
package app.feed3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.dialogs2.PostDialogBody
import app.dialogs2.RestrictionsDialog
import app.feed2.FeedActions
import app.feed2.FeedPostActions
import app.feed2.FullscreenContext
import app.feed2.PostActionsDialog
import app.feed.updateLikeInFeed
import app.links.ServiceDelegate
import app.links.showIfNotStateSaved
import app.rules.RulesResultListener
import app.ui.listeners2.PeriodClickListener
import app.ui.listeners2.PopupClickListener
import app.youtube.BigPlayerDialogs
import app.youtube.HelperFactory
import app.youtube.YoutubePlayerHelper
import feed.adapter.FeedAdapter
import mint.dating.R
import app.binding.MyFeedsBinding
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity
import ru.dalmenix.search2.commands.GetFeedAuthorInfoCommand
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedAuthorInfoCallback
import app.feed3.FeedAuthorInfoCallback as AuthorInfoCallback
import account.TransitionManager

class MyFeedsFragment : ApplicationFragment(), FeedActions, FeedPostActions, FeedAdapter.FeedItemListener {
    /**
     * Scoped to this fragment, so feedItems, nextPage and the loading flags survive view
     * recreation and configuration changes.
     */
    val viewModel: FeedViewModel by viewModels()

    val transition by ServiceDelegate(TransitionManager::class.java)


    /**
     * Gives out a binding only while a view exists; reading binding when view is null fails the
     * requireNotNull check.
     */
    private val bindingLazy = BindingHolder()
    internal val binding get() = bindingLazy.value

    /**
     * Passed to FullscreenContext and also used to save and restore the enlarged player through
     * instance state.
     */
    private val bigPlayerDialogs = BigPlayerDialogs()

    /**
     * Created in onViewCreated; onSaveInstanceState checks isInitialized before use, while
     * onDestroyView uses it unchecked.
     */
    internal lateinit var adapter: FeedAdapter

    /**
     * Lazily binds the fragment view and drops the binding when the view lifecycle is destroyed.
     */
    inner class BindingHolder : Lazy<MyFeedsBinding> {
        /**
         * Set on first read and reset to null by BindingLifecycleObserver when the view lifecycle
         * is destroyed, so the next view gets a fresh binding.
         */
        var cachedBinding: MyFeedsBinding? = null

        /**
         * The first read for a view registers a new observer and binds that view; later reads
         * return the cached binding until the observer clears it.
         */
        override val value: MyFeedsBinding
            get() {
                // Throws IllegalArgumentException with this message when the fragment has no view.
                requireNotNull(view) { "viewBinding on null view" }
                if (cachedBinding == null) {
                    val observer = BindingLifecycleObserver(this@MyFeedsFragment, this)
                    // Registered on the view lifecycle, not the fragment lifecycle, so clearing
                    // happens on every view destruction.
                    viewLifecycleOwner.lifecycle.addObserver(observer)
                    // the binding is created through its static bind method, looked up by name
                    cachedBinding = MyFeedsBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, view) as MyFeedsBinding
                }
                // Non-null here because the branch above assigned it or it was already set.
                return cachedBinding!!
            }

        /**
         * True only between the first read for a view and that view's destruction.
         */
        override fun isInitialized(): Boolean = cachedBinding != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching to the container; the binding is bound to this
        // view lazily on first access.
        return inflater.inflate(R.layout.fragment_my_feeds, container, false)
    }

    override fun onDestroyView() {
        // Empties the adapter's player list before the view is torn down.
        adapter.players.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter is lateinit, so this guard skips saving when no view was ever created.
        if (::adapter.isInitialized) {
            // the player that is playing right now, if any
            val playing = adapter.players
                .firstOrNull { it.first.get()?.isPlaying() == true }
                ?.first?.get()
            // as? yields null when the playing object is not a YoutubePlayerHelper.
            bigPlayerDialogs.saveState(outState, playing as? YoutubePlayerHelper)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key matches the tag onCreatePostClick uses when showing PostDialogBody.
        setFragmentResultListener("BECOME_AUTHOR_REQUEST_KEY", BecomeAuthorResultListener(this))

        setFragmentResultListener("RULES_REQUEST_KEY", RulesResultListener(this))
    }

    /**
     * Handles only RESULT_OK; cases 33 (from openFeedPost) and 11 (from transition.openFeedPost)
     * apply the same delete and edit handling, and any other code is ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                33 -> {
                    // A missing Intent ends handling for this result.
                    if (data == null) return
                    val isDeleted: Boolean =
                        data.getBooleanExtra("IS_DELETED_OUT_EXTRA", false)
                    // Case 33 reads the id under extra.POST_ID_EXTRA, the key openFeedPost writes,
                    // and falls back to 0.
                    val postId = data.getLongExtra("extra.POST_ID_EXTRA", 0)
                    if (isDeleted) {
                        // Same removal sequence as DeleteFeedCallback.onSuccess: drop the item
                        // from the list, publish its former index, then remove the loading
                        // placeholder.
                        val postPosition = viewModel.findPostIndex(postId)
                        if (postPosition > -1) {
                            viewModel.feedItems.removeAt(postPosition)
                            viewModel.removedItemEvents.value = postPosition
                            viewModel.removeLoadingPlaceholder()
                        }
                    }
                    val isEdited = data.getBooleanExtra("IS_EDITED_OUT_EXTRA", false)
                    if (isEdited) {
                        // An edited post is refreshed by calling loadInterests with a callback
                        // that carries its id.
                        viewModel.feedsRepo.loadInterests(
                            InterestsLoadedCallback(
                                viewModel,
                                postId
                            )
                        )
                    }
                }

                11 -> {
                    if (data == null) return
                    // This case reads the id under POST_ID_EXTRA, a different key from case 33.
                    val postId = data.getLongExtra("POST_ID_EXTRA", 0)
                    val likesData =
                        data.getParcelableExtra<FeedLikesStatus>("LIKES_OUT_EXTRA")
                    // likesData is null when the extra is missing, and it is passed on as is.
                    updateLikeInFeed(adapter, likesData, postId)
                    val isDeleted: Boolean =
                        data.getBooleanExtra("IS_DELETED_OUT_EXTRA", false)
                    if (isDeleted) {
                        val postIndex = viewModel.findPostIndex(postId)
                        if (postIndex > -1) {
                            viewModel.feedItems.removeAt(postIndex)
                            viewModel.removedItemEvents.value = postIndex
                            viewModel.removeLoadingPlaceholder()
                        }
                    }
                    val isEdited = data.getBooleanExtra("IS_EDITED_OUT_EXTRA", false)
                    if (isEdited) {
                        viewModel.feedsRepo.loadInterests(
                            InterestsLoadedCallback(
                                viewModel,
                                postId
                            )
                        )
                    }
                }

                // Restarts the feed: clears the adapter and the view model list, reloads author
                // info, then opens the returned post with request code 11 so its result lands in
                // case 11.
                22 -> {
                    if (data == null) return
                    // The adapter is cleared and notified before the shared list is cleared, so
                    // the visible list empties at once.
                    adapter.values.clear()
                    adapter.notifyDataSetChanged()
                    viewModel.feedItems.clear()
                    // Set before the new request so the scroll listener cannot page while the feed
                    // is empty.
                    viewModel.feedReady = true
                    val feedsRepo = viewModel.feedsRepo
                    val profileId = viewModel.authorizationRepository.currentProfileId()
                    val callback = AuthorInfoCallback(viewModel)
                    val command = GetFeedAuthorInfoCommand(profileId)
                    feedsRepo.client.request(
                        feedsRepo,
                        command,
                        FeedAuthorInfoCallback(callback, command)
                    )
                    // The fallback here is -1, unlike the 0 used in the cases above.
                    val postId = data.getLongExtra("extra.POST_ID_EXTRA", -1)
                    transition.openFeedPost(
                        requireActivity(),
                        11,
                        postId,
                        null
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The factory gets the same bigPlayerDialogs instance that is saved and restored in
        // instance state.
        val helperFactory = HelperFactory(
            this,
            FullscreenContext(this, bigPlayerDialogs)
        )
        adapter = FeedAdapter(
            requireContext(),
            helperFactory,
            this,
            this,
            this,
            resources.configuration.orientation
        )
        binding.feedsList.layoutManager = LinearLayoutManager(context)
        binding.feedsList.adapter = adapter
        // Clears the skip-drawing flag so the list's own onDraw pass runs.
        binding.feedsList.setWillNotDraw(false)
        binding.feedsList.addOnScrollListener(FeedScrollListener())
        // Runs after the adapter is attached, with the state written by onSaveInstanceState.
        bigPlayerDialogs.restoreBigPlayer(this, savedInstanceState)

        val feeds = viewModel.feedItems
        // Registered without a lifecycle owner, so it keeps getting feedsState changes after this
        // view is destroyed.
        viewModel.feedsState.observeForever(viewModel.feedsStateObserver)
        // loadingInProgress stays true in the view model across views, so a recreated view replays
        // the stored items rather than loading again.
        if (viewModel.loadingInProgress) {
            viewModel.feedItemsEvents.value = feeds
            // Assigning the current value back re-emits it.
            viewModel.emptyStateEvents.value = viewModel.emptyStateEvents.value
            // The spinner stays on when no real post is listed, e.g. a list holding only a
            // FeedHeaderItem gives true.
            if (feeds.isEmpty() || feeds.none { it is FeedListData }) {
                viewModel.refreshingEvents.value = true
            } else {
                viewModel.refreshingEvents.value = false
            }
        } else {
            // First load: feedReady stays true until FeedsLoadCallback clears it, which blocks
            // paging until a page has arrived.
            viewModel.loadingInProgress = true
            viewModel.feedReady = true
            val feedsRepo = viewModel.feedsRepo
            val profileId = viewModel.authorizationRepository.currentProfileId()
            val callback = AuthorInfoCallback(viewModel)
            val command = GetFeedAuthorInfoCommand(profileId)
            feedsRepo.client.request(
                feedsRepo,
                command,
                FeedAuthorInfoCallback(callback, command)
            )
        }
        // observers
        viewModel.feedItemsEvents.observe(viewLifecycleOwner, AddedItemsObserver(this))
        viewModel.removedItemEvents.observe(viewLifecycleOwner, SelectedPositionObserver(this))
        viewModel.likeStatusUpdates.observe(viewLifecycleOwner, LikesObserver(this, 0))
        viewModel.refreshingEvents.observe(viewLifecycleOwner, ProgressVisibilityObserver(this))
        // refreshingEvents and feedsState each get their own ProgressVisibilityObserver.
        viewModel.feedsState.observe(viewLifecycleOwner, ProgressVisibilityObserver(this))
        viewModel.errorEvents.observe(viewLifecycleOwner, ResultObserver(this, 0))
        viewModel.likeStatusEvents.observe(viewLifecycleOwner, LikesErrorObserver(this, 0))
        viewModel.updatedItemEvents.observe(viewLifecycleOwner, ItemChangedObserver(this))
        viewModel.emptyStateEvents.observe(viewLifecycleOwner, LoadingStateObserver(this))
        // listeners
        binding.createPostFab.setOnClickListener(RequestClickListener(this))
        binding.createPostButton.setOnClickListener(PeriodClickListener(2, this))
    }

    override fun likePost(postId: Long) {
        viewModel.feedsRepo.likePost(postId, SecondaryLikesCallback(viewModel))
    }

    override fun removeLike(postId: Long) {
        viewModel.feedsRepo.dislikePost(postId, PrimaryLikesCallback(viewModel))
    }

    override fun attachVideoPlayer(player: YoutubePlayerHelper?) {
        bigPlayerDialogs.showBigPlayer(this, player)
    }

    /**
     * The flag picks the path: true hands DeleteFeedRunnable to the confirm dialog, false runs
     * ImmediateDeleteFeedRunnable at once.
     */
    override fun setPostVisible(postId: Long, visible: Boolean) {
        // удаление поста: с подтверждением или сразу
        if (visible) {
            transition.showConfirmDialog(
                requireContext(),
                R.drawable.pic_attention,
                null,
                getString(R.string.feeds_post_delete_query),
                DeleteFeedRunnable(viewModel, postId)
            )
        } else {
            ImmediateDeleteFeedRunnable(this, postId).run()
        }
    }

    override fun onTotalPostsInfoClick() {
        // parentFragmentManager throws when the fragment is not attached, so the dialog is shown
        // only while added.
        if (isAdded) {
            RestrictionsDialog().show(parentFragmentManager, null)
        }
    }

    override fun onProfileClick(userId: Long) {
        transition.openProfileInfo(requireActivity(), userId, true)
    }

    /**
     * Goes through onProfileClick, so both entry points open the profile the same way.
     */
    override fun openProfile(userId: Long) {
        onProfileClick(userId)
    }

    override fun onCreatePostClick() {
        // The tag equals the result key registered in onCreate.
        PostDialogBody().showIfNotStateSaved(parentFragmentManager, "BECOME_AUTHOR_REQUEST_KEY")
    }

    override fun openFeedPost(post: FeedListData) {
        val intent = Intent(context, EditPostActivity::class.java)
        intent.putExtra("extra.POST_ID_EXTRA", post.post.id)
        // Request code 33 routes the editor's result to the first case of onActivityResult.
        startActivityForResult(intent, 33)
    }

    override fun onFeedRefreshed(feedListData: FeedListData) {
        // Request code 11 routes the result to the like, delete and edit handling in
        // onActivityResult.
        transition.openFeedPost(
            requireActivity(),
            11,
            feedListData.post.id,
            feedListData.shortContent.content
        )
    }

    override fun onFeedLoaded(feed: FeedListData) {
        PostActionsDialog(this, feed).show()
    }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val titleView = inflater.inflate(R.layout.toolbar_feeds, null) as ViewGroup
        // The toolbar view is at least as wide as the display.
        titleView.minimumWidth = resources.displayMetrics.widthPixels
        val popupAnchor = titleView.findViewById<View>(R.id.popupMenuAnchor)
        titleView.findViewById<TextView>(R.id.tvTitle)
            .setText(R.string.my_feeds_title)
        titleView.findViewById<ViewGroup>(R.id.vgTitle)
            .setOnClickListener(
                PopupClickListener(
                    1,
                    this,
                    popupAnchor
                )
            )
        return ToolBarConfig(titleView)
    }

    /**
     * Pages only when scrolling has stopped, no request is pending and the last adapter item is
     * visible, e.g. with 21 items the last visible position must be 20.
     */
    inner class FeedScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            // True while a request is pending; FeedsLoadCallback sets it back to false on success
            // and on error.
            if (viewModel.feedReady) return
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val lastItemPosition = manager.findLastVisibleItemPosition()
            val lastAdapterItem = recyclerView.adapter!!.itemCount
            if (lastItemPosition != lastAdapterItem - 1) return
            // nextPage is advanced before the request, e.g. 0 becomes 1; on failure
            // FeedsLoadCallback sets it back to page - 1 so the same page is asked for again.
            val page = viewModel.nextPage + 1
            viewModel.nextPage = page
            viewModel.feedReady = true
            viewModel.feedsRepo.loadFeeds(
                page,
                GetFeedsCommand.SearchType.SELF,
                null,
                null,
                null,
                FeedsLoadCallback(page, viewModel)
            )
        }
    }
}
