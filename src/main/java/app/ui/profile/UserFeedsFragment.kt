/*
 * Shows one author's posts as a paged list under an author header, keeping its state in
 * UserFeedsViewModel so that a recreated view does not refetch. On the first view creation it
 * requests the favorites flag and the author info; the info callback adds the header and starts
 * page 0. PaginationScrollListener requests further pages when scrolling stops at the last item.
 * Observers bound to the view lifecycle turn the view model's LiveData into adapter and toolbar
 * updates. Likes, post opening and the big player dialog run through the adapter listener
 * callbacks this fragment implements.
 */
package app.ui.profile

import adapters.FeedsAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.links.ServiceDelegate
import databinding.FragmentUserFeedsBinding
import feed.FeedActionsListener
import feed.FeedPlayerCallbacks
import app.feed2.PostActionsDialog
import likes.FeedLikesUpdater
import mint.dating.R
import app.youtube.BigPlayerDialogs
import player.FeedPlayer
import player.FeedPlayerFactory
import ru.dalmenix.search2.client.commands.GetFeedAuthorInfoCommand
import ru.dalmenix.search2.commands.GetIsAuthorInFavoritesCommand
import ru.dalmenix.search2.common.FragmentOwnerProducer
import ru.dalmenix.search2.common.ViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreProducer
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.AuthorInFavoritesRequestCallback
import ru.dalmenix.search2.repositories.FeedAuthorInfoRequestCallback
import account.TransitionManager
import ui.BaseToolbarFragment
import ui.ToolbarButton
import ui.ToolbarConfig

internal class UserFeedsFragment :
    BaseToolbarFragment(),
    FeedsAdapter.Listener,
    FeedActionsListener {

    /**
     * Assigned anew in every onViewCreated, so each recreated view gets a fresh adapter that must
     * be refilled from the cached items.
     */
    lateinit var adapter: FeedsAdapter

    /**
     * Resolved through ServiceDelegate; used to open profiles and posts.
     */
    val transition by ServiceDelegate(TransitionManager::class.java)

    /**
     * Applies the likes status returned from the post screen to the matching adapter item.
     */
    val likesUpdater = FeedLikesUpdater()

    /**
     * Valid only while the fragment has a view; accessing it earlier or later throws.
     */
    val binding by ViewBindingLazy()

    /**
     * The factory calls the ViewModelCreator instance to build the model, and the store comes from
     * FragmentOwnerProducer. Because of this the instance outlives view recreation, which is what
     * keeps authorInfoLoaded, page and items.
     */
    val viewModel: UserFeedsViewModel by ViewModelCreator(0, this).let { creator ->
        createViewModelLazy(
            UserFeedsViewModel::class,
            ViewModelStoreProducer(FragmentOwnerProducer(this)),
            factoryProducer = { ViewModelFactory { creator() } }
        )
    }

    val bigPlayerDialogs = BigPlayerDialogs()

    val likeIcon = R.drawable.icn_sm_favorite_white_ghost
    val likeSolidIcon = R.drawable.icn_sm_favorite_white_solid
    /**
     * Read each time createToolbar builds the favorite button; it starts as the outline icon.
     */
    var toolbarIcon = R.drawable.icn_sm_favorite_white_ghost

    /**
     * Built once, on first access, by ScrollListenerInitializer.
     */
    val scrollListener by lazy(ScrollListenerInitializer(0, this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_feeds, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment is passed as both the adapter listener and the actions listener, and the
        // current orientation is handed to the adapter.
        this.adapter =
            FeedsAdapter(requireContext(), FeedPlayerFactory(this@UserFeedsFragment, FeedPlayerCallbacks(this@UserFeedsFragment, bigPlayerDialogs)), this, this@UserFeedsFragment, resources.configuration.orientation).apply {
                binding.feeds.layoutManager = LinearLayoutManager(this@UserFeedsFragment.context)
                binding.feeds.adapter = this
            }

        this.bigPlayerDialogs.restoreState(this@UserFeedsFragment, savedInstanceState)

        val viewModel = this.viewModel

        val authorId = viewModel.authorId
        val items = viewModel.items
        // This observer is not tied to the view lifecycle and is removed only in the view model's
        // onCleared. LiveData ignores a repeated observeForever with the same instance, so calling
        // this on every view creation does not stack observers.
        viewModel.feedsUpdated.observeForever(viewModel.refreshObserver)

        if (viewModel.authorInfoLoaded) {
            // The author info was loaded before: republish the cached state
            viewModel.feedItems.value = items

            // Example: cached items of a header, a placeholder and two feeds contain FeedListData,
            // so paging is enabled again. Items holding only the header leave hasMoreFeeds
            // untouched.
            if (items.any { it is FeedListData }) {
                viewModel.hasMoreFeeds.postValue(true)
            }

            // The current favorites value is reposted so that the observer registered below
            // receives it again.
            viewModel.authorInFavorites.postValue(viewModel.authorInFavorites.value)
        } else {
            val feedsRepo = viewModel.feedsRepo
            // The favorites request and the author info request are independent and are both sent
            // on the first load.
            val favoritesCommand = GetIsAuthorInFavoritesCommand(authorId)
            feedsRepo.client.request(feedsRepo, favoritesCommand, AuthorInFavoritesRequestCallback(FavoriteStatusHolder(viewModel), favoritesCommand))
            val isMine = viewModel.authRepo.currentUserId() == authorId
            // For the current user the cached own-profile value is used directly, so the profile
            // fetch is skipped. For other authors, AuthorInfoCallback fetches the profile first
            // and then chains the same info request.
            if (isMine) {
                val profileData = viewModel.ownProfile.value
                val authorFeedsRepo = viewModel.feedsRepo
                val infoCallback = AuthorInfoLoadCallback(profileData, viewModel)
                val infoCommand = GetFeedAuthorInfoCommand(authorId)
                authorFeedsRepo.client.request(authorFeedsRepo, infoCommand, FeedAuthorInfoRequestCallback(infoCallback, infoCommand))
            } else {
                viewModel.profilesRepo.fetchProfile(viewModel.authorId, isUserLoad = false, isHost = isMine, listener = AuthorInfoCallback(viewModel))
            }
        }
        // These run after the requests and the republishing above, and each observer is bound to
        // the view lifecycle, so a recreated view registers a fresh set.
        this.viewModel.feedItems.observe(this@UserFeedsFragment.viewLifecycleOwner, FeedItemsObserver(this@UserFeedsFragment))
        this.viewModel.feedsUpdated.observe(this@UserFeedsFragment.viewLifecycleOwner, FeedsUpdatedObserver(this@UserFeedsFragment))
        this.viewModel.errors.observe(this@UserFeedsFragment.viewLifecycleOwner, ErrorObserver(this@UserFeedsFragment))
        this.viewModel.unlikeResult.observe(this@UserFeedsFragment.viewLifecycleOwner, UnlikeResultObserver(this@UserFeedsFragment))
        this.viewModel.likeResult.observe(this@UserFeedsFragment.viewLifecycleOwner, LikeResultObserver(this@UserFeedsFragment))
        this.viewModel.hasMoreFeeds.observe(this@UserFeedsFragment.viewLifecycleOwner, HasMoreFeedsObserver(this@UserFeedsFragment))
        this.viewModel.messageRes.observe(this@UserFeedsFragment.viewLifecycleOwner, MessageObserver(this@UserFeedsFragment))
        this.viewModel.authorInFavorites.observe(this@UserFeedsFragment.viewLifecycleOwner, FavoriteStatusObserver(this@UserFeedsFragment))
    }

    /**
     * Builds a title and a single favorite button from the current toolbarIcon;
     * FavoriteButtonAction handles its click.
     */
    override fun createToolbar(inflater: LayoutInflater): ToolbarConfig = ToolbarConfig(
        (inflater.inflate(R.layout.toolbar2_text, null) as TextView).apply { setText(R.string.author_feeds_title) },
        listOf(
            ToolbarButton(this.toolbarIcon, FavoriteButtonAction(0, this))
        )
    )

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results from openPost qualify, because they carry POST_REQUEST_CODE. The likes
        // status can be null, and a missing post id reads as 0.
        if (resultCode == Activity.RESULT_OK && requestCode == POST_REQUEST_CODE && data != null) {
            @Suppress("DEPRECATION")
            val likesStatus = data.getParcelableExtra<FeedLikesStatus>("LIKES_OUT_EXTRA")
            val postId = data.getLongExtra("POST_ID_EXTRA", 0)
            this.likesUpdater.update(this.adapter, likesStatus, postId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::adapter.isInitialized) {
            // Remember the player that is currently playing, if any
            val playing = this.adapter.playerViews.firstOrNull { it.first.get()?.isPlaying() == true }?.first?.get()
            this.bigPlayerDialogs.saveState(outState, playing as? FeedPlayer)
        }
    }

    override fun onDestroyView() {
        // Player views belong to the view being destroyed, so the list is emptied before the
        // superclass tears the view down.
        this.adapter.playerViews.clear()
        super.onDestroyView()
    }

    override fun onUserSelected(userId: Long) {
        this.transition.openProfile(this.requireActivity(), userId, true)
    }

    override fun openFeed(feedListData: FeedListData) {
        // Passing POST_REQUEST_CODE routes the post screen's result back to onActivityResult.
        this.transition.openPost(this.requireActivity(), POST_REQUEST_CODE, feedListData.post.id, feedListData.shortContent.content)
    }

    override fun showFeedActions(feed: FeedListData) {
        PostActionsDialog(this@UserFeedsFragment, feed).show()
    }

    override fun likeFeed(postId: Long) {
        val viewModel = this.viewModel
        // The outcome comes back through likeResult or errors, which are observed in
        // onViewCreated.
        viewModel.feedsRepo.addLike(postId, LikeAddCallback(viewModel))
    }

    override fun unlikeFeed(postId: Long) {
        val viewModel = this.viewModel
        // The outcome comes back through unlikeResult or errors, which are observed in
        // onViewCreated.
        viewModel.feedsRepo.removeLike(postId, LikeRemoveCallback(viewModel))
    }

    override fun registerListener(feedListener: FeedPlayer?) {
        // Shows the big player dialog for the given player, which may be null.
        this.bigPlayerDialogs.showPlayer(this@UserFeedsFragment, feedListener)
    }

    // Binds the view on first access and drops the binding when the view lifecycle ends
    inner class ViewBindingLazy : Lazy<FragmentUserFeedsBinding> {
        /**
         * Set to null by BindingLifecycleObserver when the view is destroyed, so the first access
         * after recreation binds the new view.
         */
        var cachedBinding: FragmentUserFeedsBinding? = null

        override val value: FragmentUserFeedsBinding
            get() {
                val fragment = this@UserFeedsFragment
                // With no view, this throws IllegalArgumentException with the given message.
                requireNotNull(fragment.view) { "viewBinding on null view" }
                if (cachedBinding == null) {
                    // The observer is added only when binding, so each view lifecycle gets exactly
                    // one.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(fragment, this))
                    // The binding's static bind method is looked up by its runtime name
                    cachedBinding = FragmentUserFeedsBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, fragment.view) as FragmentUserFeedsBinding
                }
                // Non-null here, because the block above either found a binding or assigned one.
                return cachedBinding!!
            }

        /**
         * Reports only whether a binding is cached; it does not bind.
         */
        override fun isInitialized(): Boolean = cachedBinding != null
    }

    internal inner class PaginationScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // This acts only once scrolling settles. isLoading blocks a second request while one
            // page is still in flight.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !this@UserFeedsFragment.viewModel.isLoading) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The layout manager's u() result is compared with the last adapter position; with
                // 12 items, that position is 11.
                if (layoutManager.u() == recyclerView.adapter!!.itemCount - 1) {
                    val viewModel = this@UserFeedsFragment.viewModel
                    // The page is advanced before the request and handed to the callback, so an
                    // error can roll it back. For example, page 1 becomes 2, and a failure returns
                    // it to 1.
                    viewModel.page += 1
                    viewModel.isLoading = true
                    viewModel.feedsRepo.loadFeeds(viewModel.page, userId = viewModel.authorId, callback = FeedPageCallback(viewModel.page, viewModel))
                }
            }
        }
    }

    companion object {
        /**
         * Links openPost to the result check in onActivityResult.
         */
        private const val POST_REQUEST_CODE = 11
    }
}
