/*
 * Shows one feed post with its comments in a scrolling list, and lets the user like, share, reply
 * to, copy, report or delete content. onCreate builds the view once, gets a PostViewModel for the
 * post id and optional preview from the arguments, and subscribes to its LiveData events, which
 * fill the PostCommentsAdapter and rebuild the toolbar. Taps inside the list come back through the
 * CommentsActionListener callbacks and go on to the view model, dialogs or screen transitions. The
 * options menu and toolbar actions are rebuilt from the view model's post data and favorite state.
 * On back, the post's like state and its edited and deleted flags go to the target fragment as a
 * result.
 */
package app.feed.post

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.comments.PostCommentsAdapter
import app.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import im.ene.toro.CacheManager
import app.links.ServiceDelegate
import app.listeners2.ListDialogBuilder
import app.feed2.FullscreenContext
import im.ene.toro.widget.Container
import app.inputmessage.InputMessageFragment
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.post.fullscreen.PostPhotoViewerActivity
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup
import ru.dalmenix.structures.enums.PostModeratedStatus
import ru.dalmenix.search2.data.feed.likes.FeedLikesPost
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.data.feed.post.PostData
import ru.dalmenix.structures.feed.post.PostType
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject
import ru.dalmenix.search2.widgets.PopProgressWidget
import ru.dalmenix.search.widgets.menuframe.TaborMenuBuilder
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame
import account.TransitionManager
import app.youtube.BigPlayerDialogs
import app.youtube.HelperFactory
import app.youtube.YoutubePlayerHelper

class PostFragment : InputMessageFragment(), PostCommentsAdapter.CommentsActionListener {
    lateinit var mainView: View
    lateinit var postRecyclerView: Container
    lateinit var adapter: PostCommentsAdapter
    /**
     * Created in onCreate, so every other member that reads it needs onCreate to have run first.
     */
    lateinit var postViewModel: PostViewModel

    /**
     * Assigned near the end of onCreate, after the postEvent observer that reads it is registered.
     * This works because LiveData delivers only to started observers, and onCreate finishes before
     * the fragment starts.
     */
    lateinit var menuFrame: TaborMenuFrame

    /**
     * Restores the big player in onCreate, saves it in onSaveInstanceState and opens it from
     * onPostActionClick, so a playing video survives recreation.
     */
    private val stateHelper = BigPlayerDialogs()

    val transition: TransitionManager by ServiceDelegate<TransitionManager>(TransitionManager::class.java)

    @DrawableRes
    private val ghostIconRes = R.drawable.icn_sm_favorite_white_ghost

    @DrawableRes
    private val solidIconRes = R.drawable.icn_sm_favorite_white_solid

    /**
     * Set only by the favoriteEvent observer: true gives the solid icon and false gives the ghost
     * icon. buildToolbarActions reads it each time the toolbar is rebuilt.
     */
    @DrawableRes
    var likeIconRes = ghostIconRes
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets up the input panel for comments: no sticker button, no voice input, and a comment
        // hint.
        stickerButtonVisible = false
        updateSendButtonState()
        voiceEnabled = false
        updateSendButtonState()
        hintText = getString(R.string.input_comment_edit_hint)

        // A missing argument gives post id 0L, and the preview may be null. Both go unchanged into
        // the factory.
        val postId = arguments?.getLong(POST_ID_EXTRA) ?: 0L
        val preview = arguments?.getParcelable<FeedShortContentObject>(POST_PREVIEW_EXTRA)
        val factory = PostViewModelFactory(postId, preview)
        // Scoped to this fragment's store, so the same view model and its items outlive a
        // configuration change.
        postViewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[PostViewModel::class.java]

        // Inflated once per fragment instance with no parent. createContentView hands out this
        // same view each time.
        mainView = layoutInflater.inflate(R.layout.fragment_post, null)
        postRecyclerView = mainView.findViewById(R.id.rvPost)
        postRecyclerView.apply { layoutManager = LinearLayoutManager(context) }
        postRecyclerView.setCacheManager(CacheManager.DEFAULT)
        val fullscreenContext = FullscreenContext(this, stateHelper)
        val rendererCreator = HelperFactory(this, fullscreenContext)
        // The orientation is read once here, when the adapter is built.
        adapter = PostCommentsAdapter(
            requireContext(),
            rendererCreator,
            resources.configuration.orientation,
            this
        )
        postRecyclerView.adapter = adapter
        postRecyclerView.addOnScrollListener(LoadMoreScrollListener())
        stateHelper.restoreBigPlayer(this, savedInstanceState)

        // After a recreation, the favorite flag comes from the bundle. If the surviving view model
        // still holds items, they are put straight into the new adapter. Otherwise
        // loadFavoriteStatus runs, as on a fresh start.
        if (savedInstanceState != null) {
            postViewModel.favoriteEvent.value = savedInstanceState.getBoolean(STATE_IS_IN_FAVORITES)
            if (postViewModel.items.isEmpty()) {
                postViewModel.loadFavoriteStatus()
            } else {
                adapter.appendItems(postViewModel.items)
            }
        } else {
            postViewModel.loadFavoriteStatus()
        }

        // Both this observer and the favoriteEvent one rebuild the toolbar. isFavoriteLive decides
        // whether the reply action appears, and favoriteEvent decides the like icon.
        postViewModel.isFavoriteLive.observe(this) {
            setToolbarActions(buildToolbarActions())
        }
        postViewModel.commentsEvent.observe(this) {
            adapter.appendItems(it)
        }
        // The post's own rows (content blocks and the post item) come as the first page.
        val postPage = CommentsListConsumer(this)
        postViewModel.commentsPageEvent.observe(this) { postPage(it) }
        // A sent comment goes right under the post, in place of the no-comments placeholder.
        postViewModel.newCommentEvent.observe(this) { comment ->
            val placeholder = adapter.items.indexOfFirst { it is PostCommentsAdapter.EmptyCommentsItem }
            if (placeholder > -1) {
                adapter.removeItem(placeholder)
            }
            // The comment goes one row below the post item. If there is no post item, indexOfFirst
            // gives -1, so the comment lands at index 0.
            adapter.insertComment(adapter.items.indexOfFirst { it is PostCommentsAdapter.FeedPostItem } + 1, comment)
        }
        postViewModel.postLikesStatus.observe(this) { updateLikes(it) }
        postViewModel.commentLikesStatus.observe(this) { updateLikes(it) }
        postViewModel.commentAddedEvent.observe(this) {
            adapter.notifyDataSetChanged()
        }

        val loader = mainView.findViewById<PopProgressWidget>(R.id.popProgressView)
        // The progress widget is visible only while isLoading is true.
        postViewModel.isLoading.observe(this) { loader.visibility = if (it) View.VISIBLE else View.GONE }
        val errorHandler = FeedErrorHandler(this)
        postViewModel.errorEvent.observe(this) { errorHandler.invoke(it) }
        postViewModel.commentDeletedEvent.observe(this) { adapter.notifyDataSetChanged() }
        // A deleted comment leaves with its divider, and the post's count drops by one.
        postViewModel.commentsCountEvent.observe(this) { if (it > -1) adapter.removeItem(it) }
        postViewModel.updateEvent.observe(this) { adapter.notifyDataSetChanged() }

        // Updates the like icon first, then rebuilds the toolbar so the new icon shows.
        postViewModel.favoriteEvent.observe(this) {
            likeIconRes = if (it) solidIconRes else ghostIconRes
            setToolbarActions(buildToolbarActions())
        }

        postViewModel.postEvent.observe(this) { showPostMenu(menuFrame, it) }

        menuFrame = mainView.findViewById(R.id.menu_frame)

        // The complaint reasons dialog's answer reports the post.
        setFragmentResultListener(COMPLAINT_REQUEST_KEY, ComplaintResultHandler(this))
        // The remove-comment dialog's answer deletes the comment, flagged as a complaint or not.
        setFragmentResultListener(REMOVE_COMMENT_REQUEST_KEY, RemoveCommentResultHandler(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops callbacks still queued on the adapter's handler and clears its player list, so
        // none of them run after the fragment is destroyed.
        adapter.handler.removeCallbacksAndMessages(null)
        adapter.videoPlayers.clear()
    }

    override fun onResume() {
        super.onResume()
        // The menu is rebuilt from the latest post data on every resume, once postData is
        // non-null.
        postViewModel.postData?.let { showPostMenu(menuFrame, it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A favorite value that was never set is saved as false.
        outState.putBoolean(STATE_IS_IN_FAVORITES, postViewModel.favoriteEvent.value ?: false)
        // The adapter is lateinit, so it is checked before its players are read.
        if (::adapter.isInitialized) {
            // Only the first player that is playing right now is saved. If that player is not a
            // YoutubePlayerHelper, null is saved.
            val activePlayer = adapter.videoPlayers
                .firstOrNull { it.first.get()?.isPlaying() == true }
                ?.first?.get()
            stateHelper.saveState(outState, activePlayer as? YoutubePlayerHelper)
        }
    }

    fun showPostMenu(frame: TaborMenuFrame, postData: PostData) {
        // showPostMenu runs from postEvent and from onResume. Clearing the frame first stops
        // entries from piling up across those calls.
        frame.clearEntries()
        // The post owner gets copy link, plus delete and edit only while the post is in CHECK
        // moderation or is PRIVATE. Everyone else gets copy link and complaint. Each item hides
        // the frame before its action runs.
        val builder = TaborMenuBuilder(frame)
        if (postData.user.id == postViewModel.currentUserId) {
            builder.appendTextMenu(R.string.feeds_post_copy_link, CopyLinkIdRunnable(this))

            if ((postData.post.moderated == PostModeratedStatus.CHECK) || (postData.post.postType == PostType.PRIVATE)) {
                builder.appendTextMenu(R.string.feeds_post_delete, PostDeleteDialogRunnable(this))
                builder.appendTextMenu(R.string.feeds_post_edit, EditPostRunnable(this, postData))
            }
        } else {
            builder.appendTextMenu(R.string.feeds_post_copy_link, CopyLinkIdRunnable(this))
            // The complaint screen gets this fragment and the post id. The answer comes back
            // through COMPLAINT_REQUEST_KEY.
            builder.appendTextMenu(R.string.feeds_post_complain, Runnable { transition.openPostComplaint(this, postViewModel.postId) })
        }
    }

    /** Leaves reply mode: the reply panel over the input closes. */
    fun cancelReply() {
        hideButtonBar()
    }

    /** Hides the post's menu frame. */
    fun closeMenu() {
        menuFrame.setMenuVisible(false)
    }

    fun buildToolbarActions(): ArrayList<ToolBarAction> {
        // Builds a new list on each call, in this order: reply (only when isFavoriteLive is true),
        // like, share, options. For example, isFavoriteLive true with favorite false gives reply,
        // ghost like, share and dots.
        val list = ArrayList<ToolBarAction>()
        if (postViewModel.isFavoriteLive.value == true) {
            // ::onReplyClick resolves to the private no-argument overload, because the action
            // expects a function with no parameters.
            list += ToolBarAction(R.drawable.icn_sm_reply_light_grey, ::onReplyClick, word = R.string.feeds_post_comment_reply)
        }
        list += ToolBarAction(likeIconRes, ::onLikeClick, word = R.string.fenbefen_search_like)
        list += ToolBarAction(R.drawable.icn_sm_share_white, ::onMainShareClick, word = R.string.activity_full_photo_share_vk_title)
        list += ToolBarAction(R.drawable.icn_sm_toolbar_dots, ::onOptionsClick, word = R.string.menu_item_even_more)
        return list
    }

    override val isBackHandled: Boolean
        get() {
        // Back is offered to the base fragment first, and its handling wins.
        val handledBySuper = super.isBackHandled
        if (handledBySuper) return true
        activity ?: return false
        val item =
            adapter.items.find { it is PostCommentsAdapter.FeedPostItem } as? PostCommentsAdapter.FeedPostItem
                ?: return super.isBackHandled
        // A result goes out only when the target is an ApplicationFragment. Otherwise back
        // proceeds with no result.
        val applicationFragment = targetFragment as? ApplicationFragment ?: return false
        val requestCode = targetRequestCode
        val intent = Intent()
        with (item.post) {
            // Carries the post row's current like state, so the target can show counts that
            // changed on this screen.
            val likes = FeedLikesStatus(isLikedByMe, isDislikedByMe, FeedLikesPost(totalLikeCount, totalNolikeCount, rating))
            intent.putExtra(LIKES_OUT_EXTRA, likes as Parcelable)
        }
        intent.putExtra(POST_ID_EXTRA, postViewModel.postId)
        intent.putExtra(IS_EDITED_OUT_EXTRA, postViewModel.isCommentsLoaded)
        // wasPostShown is set to true in onActivityResult when the editor reports a deletion.
        intent.putExtra(IS_DELETED_OUT_EXTRA, postViewModel.wasPostShown)
        applicationFragment.deliverActivityResult(requestCode, intent)
        // Returns false even after the result is delivered, so back still closes this screen.
        return false
        }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val view = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        view.gravity = Gravity.LEFT
        view.setText(R.string.feeds_post_title)
        // The comments list scrolls under the toolbar.
        return ToolBarConfig(view, buildToolbarActions(), postRecyclerView)
    }

    /**
     * Does nothing for a null view or a parent that is not a ViewGroup.
     */
    private fun detachFromParent(screen: View?) {
        val savedScreen = screen ?: return
        val parent = savedScreen.parent
        if (parent is ViewGroup) {
            parent.removeView(savedScreen)
        }
    }

    override fun createContentView(parent: ViewGroup): View {
        // The view is created once in onCreate and may still be attached to an old parent.
        detachFromParent(mainView)
        return mainView
    }

    fun updateBackground(innerData: List<Any>) {
        // A copy of the rows is kept in the view model. Later, onCreate reuses it after recreation
        // and onImageClick reads photos from it. It is stored even when no context is available.
        postViewModel.items = ArrayList(innerData)
        val context = context ?: return
        // Any CommentItem gives the normal background. No comments, including an empty list, gives
        // the empty background.
        if (innerData.isNotEmpty()) {
            val commentItem = innerData.find { it is PostCommentsAdapter.CommentItem }
            if (commentItem != null) {
                postRecyclerView.setBackgroundColor(context.getColor(R.color.tabor_feed_post_background))
            } else {
                postRecyclerView.setBackgroundColor(context.getColor(R.color.tabor_feed_post_empty_background))
            }
        } else {
            postRecyclerView.setBackgroundColor(context.getColor(R.color.tabor_feed_post_empty_background))
        }
    }

    fun updateLikes(likes: FeedLikesStatus?) {
        // Must run only once the post row is in the adapter. With no FeedPostItem, find returns
        // null and the non-null cast fails.
        val postItem = adapter.items.find { it is PostCommentsAdapter.FeedPostItem } as PostCommentsAdapter.FeedPostItem

        // A null status changes no values but still redraws the post row.
        if (likes != null) {
            with(postItem.post) {
                isLikedByMe = likes.isLikedByMe
                isDislikedByMe = likes.isDislikedByMe
                totalLikeCount = likes.post.totalLikeCount
                totalNolikeCount = likes.post.totalNolikeCount
                rating = likes.post.rating
            }
        }

        val index = adapter.items.indexOfFirst { it is PostCommentsAdapter.FeedPostItem }
        adapter.notifyItemChanged(index)
    }

    override fun onLinkClick(userId: Int, themeName: String) {
        transition.openThemeScreen(requireActivity(), userId, themeName)
    }

    override fun onMessageTyped(message: String) {
        // A selectedCommentId of 0 means no reply target. Any other value sends the reply with the
        // replied comment author's user id, which needs replyComment to be set.
        if (adapter.selectedCommentId == 0L) {
            postViewModel.commentsRepo.addComment(
                postViewModel.currentUserId,
                postViewModel.postId,
                message,
                null,
                CommentCommentaryCallback(postViewModel)
            )
        } else {
            postViewModel.commentsRepo.addComment(
                postViewModel.currentUserId,
                postViewModel.postId,
                message,
                adapter.replyComment!!.user.id,
                CommentCommentaryCallback(postViewModel)
            )
        }
        // The reply target is cleared once the comment is sent, and the rows redraw without the
        // selection.
        adapter.selectedCommentId = 0
        adapter.notifyDataSetChanged()
    }

    override fun onStickerSelected(entity: StickerGroup, sticker: StickerData) {
        if (adapter.selectedCommentId == 0L) {
            postViewModel.sendStickerComment(sticker, null)
        } else {
            // Same reply rule as typed messages: a non-zero selection sends the replied comment
            // author's id.
            postViewModel.sendStickerComment(sticker, adapter.replyComment!!.user.id)
        }
        adapter.selectedCommentId = 0
        adapter.notifyDataSetChanged()
    }

    override fun onPanelHidden() {
        // Closing the panel also drops any reply target.
        adapter.selectedCommentId = 0
        adapter.notifyDataSetChanged()
    }

    override fun onStickersLoaded(loaded: List<StickerData>) {
        adapter.stickers = loaded
        adapter.notifyDataSetChanged()
    }

    fun showComment(comment: PostCommentData) {
        // replyComment and selectedCommentId are always set together here. The send paths use
        // replyComment!! whenever the id is non-zero.
        adapter.replyComment = comment
        adapter.selectedCommentId = comment.comment.id
        adapter.notifyDataSetChanged()

        val replyCommentAuthor = comment.user.gender
        val message = comment.user.name
        // The reply panel shows the author's name and picks its wording from the author's gender.
        showReplyPanel(message, replyCommentAuthor)
    }

    /** Reply asked from a comment row: the comment with that id becomes the reply target. */
    override fun onReplyClick(parentId: Long) {
        // If no loaded comment has that id, nothing happens.
        adapter.items.filterIsInstance<PostCommentsAdapter.CommentItem>()
            .firstOrNull { it.comment.comment.id == parentId }
            ?.let { showComment(it.comment) }
    }

    override fun onPostActionClick(helper: YoutubePlayerHelper) {
        // Opens the large player for this helper. stateHelper then owns it for saving and
        // restoring.
        stateHelper.showBigPlayer(this, helper)
    }

    override fun onImageClick(image: PostCommentsAdapter.ImageItem) {
        val startPhoto = image.url
        // Photos come from the ImageItems stored in postViewModel.items. If there are none, only the
        // tapped url is passed.
        val attachments = postViewModel.items.filter { it is PostCommentsAdapter.ImageItem }.filterIsInstance<PostCommentsAdapter.ImageItem>().map { it.url }
        val photos = attachments.ifEmpty { listOf(startPhoto) }
        val activity = requireActivity()
        val intent = Intent(activity, PostPhotoViewerActivity::class.java)
        // The viewer gets the tapped url and the full photo list, under the keys "START_PHOTO" and
        // "PHOTOS".
        intent.putExtra("START_PHOTO", startPhoto)
        intent.putStringArrayListExtra("PHOTOS", ArrayList(photos))
        activity.startActivity(intent)
    }

    override fun onUserClick(userId: Long) {
        transition.openUserPhotos(requireActivity(), userId)
    }

    override fun onDeleteCommentClick(position: Long) {
        // The row hands over the comment id; one's own comment goes without a complaint flag.
        adapter.items.filterIsInstance<PostCommentsAdapter.CommentItem>()
            .firstOrNull { it.comment.comment.id == position }
            ?.let { postViewModel.deleteComment(it.comment, null) }
    }

    override fun onCommentEditClick(postComment: PostCommentData) {
        val commentUserId = postComment.user.id
        val currentUserId = postViewModel.currentUserId
        // The author of the comment, or the owner of the post, gets reply, copy and remove.
        // Everyone else gets reply, complaint and copy. If postData is null, only authorship
        // counts.
        val showMenu = (commentUserId == currentUserId) || (postViewModel.postData?.user?.id == postViewModel.currentUserId)
        if (showMenu) {
            val builder = ListDialogBuilder(requireActivity())
            builder.addItem(PostCommentRunnable(this@PostFragment, postComment), R.string.feeds_post_comment_reply)
            builder.addItem(CommentTextCopyRunnable(this@PostFragment, postComment), R.string.feeds_post_comment_copy_text)
            builder.addItem(CommentRemovalRunnable(this@PostFragment, postComment), R.string.status_comment_remove_menu_item)
            builder.createDialog().show()
        } else {
            val builder = ListDialogBuilder(requireActivity())
            builder.addItem(PostCommentRunnable(this@PostFragment, postComment), R.string.feeds_post_comment_reply)
            builder.addItem(CommentComplaintRunnable(this@PostFragment, postComment), R.string.comment_complaint)
            builder.addItem(CommentTextCopyRunnable(this@PostFragment, postComment), R.string.feeds_post_comment_copy_text)
            builder.createDialog().show()
        }
    }

    override fun onCommentReportClick(data: PostCommentData) {
        // Opens the comment author's profile info.
        transition.openProfileInfo(requireActivity(), data.user.id, true)
    }

    private fun onReplyClick() {
        // The toolbar's reply action scrolls to the last row of the list.
        postRecyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    private fun onLikeClick() {
        // The view model changes the like. The result returns through the observed LiveData
        // events.
        postViewModel.changePostLikedStatus()
    }

    private fun onOptionsClick() {
        menuFrame.setMenuVisible(true)
    }

    private fun onMainShareClick() {
        // The post's link goes out through the share chooser.
        shareVkLink(getString(R.string.feeds_post_copy_link_id, postViewModel.postId))
    }

    fun copyLinkId() {
        val context = requireContext()
        // Uses the same formatted link as the share action, filled with the post id.
        val text = getString(R.string.feeds_post_copy_link_id, postViewModel.postId)
        // If the clipboard service is missing, nothing is copied, but the confirmation toast still
        // shows.
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        cm?.setPrimaryClip(ClipData.newPlainText("", text))
        Toast.makeText(requireContext(), getString(R.string.feeds_post_copy_link_message), Toast.LENGTH_SHORT).show()
    }

    fun copyText(text: String?) {
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        cm?.setPrimaryClip(ClipData.newPlainText("", text))
        Toast.makeText(requireContext(), getString(R.string.feeds_post_copy_message), Toast.LENGTH_SHORT).show()
    }

    private fun shareVkLink(link: String?) {
        // A null link shares nothing.
        link ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            val title = resources.getString(R.string.activity_full_photo_share_vk_title)
            putExtra(Intent.EXTRA_SUBJECT, title)
            // The shared text is the body string, a newline, then the link.
            putExtra(Intent.EXTRA_TEXT, getString(R.string.activity_full_photo_share_body_text) + "\n" + link)
            type = "text/plain"
        }
        requireActivity().startActivity(Intent.createChooser(intent, getString(R.string.activity_full_photo_share_send)))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the edit request with result data is handled. Everything else stops after the base
        // call.
        if (requestCode != REQUEST_CODE_POST_EDIT || data == null) {
            return
        }
        // A deletion sets wasPostShown, which isBackHandled then sends as IS_DELETED_OUT_EXTRA,
        // and presses back to leave the screen.
        val postDeleted = data.getBooleanExtra(IS_DELETED_OUT_EXTRA, false)
        if (postDeleted) {
            postViewModel.wasPostShown = true
            activity?.onBackPressed()
        }

        // An edit sets isCommentsLoaded, which is sent back as IS_EDITED_OUT_EXTRA. Writing null
        // to the two events makes their observers redraw the list. The stored rows are then
        // dropped and the post is loaded again, with null interests sent as an empty list.
        if (data.getBooleanExtra(IS_EDITED_OUT_EXTRA, false)) {
            postViewModel.isCommentsLoaded = true
            postViewModel.updateEvent.value = null
            postViewModel.commentAddedEvent.value = null
            postViewModel.items.clear()
            postViewModel.feedsRepo.loadPost(postViewModel.postId, postViewModel.interests.orEmpty(), PostLoadCallback(postViewModel))
        }
    }

    inner class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Asks for the next page only when scrolling stops with the last row visible. With 20
            // rows, a last visible position of 19 triggers loadNextPage. Each later stop at the
            // bottom asks again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val visibleItemPosition = (postRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (visibleItemPosition == recyclerView.adapter!!.itemCount - 1) {
                    postViewModel.loadNextPage()
                }
            }
        }
    }

    class PostViewModelFactory(private val postId: Long, private val postPreview: FeedShortContentObject?) :
            ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds a PostViewModel from the post id and preview. onCreate only ever asks
            // it for PostViewModel.
            return PostViewModel(postId, postPreview) as T
        }
    }

    companion object {
        private const val STATE_IS_IN_FAVORITES = "STATE_IS_IN_FAVORITES"

        /**
         * Internal keys, shared with other code in the module that opens this screen or reads its
         * result.
         */
        internal const val POST_ID_EXTRA = "POST_ID_EXTRA"
        internal const val POST_PREVIEW_EXTRA = "POST_PREVIEW_EXTRA"
        /**
         * onActivityResult acts only on results with this request code.
         */
        internal const val REQUEST_CODE_POST_EDIT = 88
        internal const val LIKES_OUT_EXTRA = "LIKES_OUT_EXTRA"
        internal const val IS_EDITED_OUT_EXTRA = "IS_EDITED_OUT_EXTRA"
        internal const val IS_DELETED_OUT_EXTRA = "IS_DELETED_OUT_EXTRA"

        /**
         * Fragment result keys for the complaint dialog and the remove-comment dialog, matched by
         * the listeners set in onCreate.
         */
        internal const val COMPLAINT_REQUEST_KEY = "COMPLAINT_REQUEST_KEY"
        internal const val REMOVE_COMMENT_REQUEST_KEY = "REMOVE_COMMENT_REQUEST_KEY"
    }
}
