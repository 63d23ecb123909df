/*
 * Shows one feed post with its comments in a scrolling list, with the inherited input bar used to
 * write comments or replies. onCreate builds a PostViewModel from the post id and preview
 * arguments, inflates the layout once, attaches a PostAdapter, and then subscribes to view model
 * streams that add post and comment items, switch progress, update likes, favorites and the
 * overflow menu. The adapter reports taps back through the Callback methods, which forward them to
 * the view model or the TransitionManager, and onAdapterDataChanged copies the adapter's items
 * into the view model so a recreated fragment can refill the list. A reply target is held in the
 * adapter, where replyCommentId 0 means a plain comment. On back press the post's like counts and
 * the edit and delete flags are handed to the target fragment.
 */
package ru.dalmenix.search2.activities.feeds.post

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import im.ene.toro.CacheManager
import im.ene.toro.widget.Container

import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search.activities.Clipboard
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.feeds.YouTubeCallback
import ru.dalmenix.search2.activities.feeds.post.adapter.PostAdapter
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubeFullscreenHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerHelper
import ru.dalmenix.search2.activities.feeds.utils.youtube.YouTubePlayerManager
import ru.dalmenix.search2.activities.inputmessage.InputMessageApplicationFragment
import ru.dalmenix.search2.dao.PostComplaintReason
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup
import ru.dalmenix.structures.enums.PostModeratedStatus
import ru.dalmenix.search2.data.feed.likes.FeedLikesPost
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.data.feed.post.PostData
import ru.dalmenix.structures.feed.post.PostType
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject
import ru.dalmenix.search2.dialogs.AlertViewDialog
import ru.dalmenix.search2.dialogs.RemoveCommentDialogFragment
import ru.dalmenix.search2.isTrue
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.showWithResult
import ru.dalmenix.search2.widgets.PopProgressWidget
import ru.dalmenix.search.widgets.TaborContextMenuBuilder
import ru.dalmenix.search.widgets.menuframe.TaborMenuBuilder
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame

class PostApplicationFragment : InputMessageApplicationFragment(), PostAdapter.Callback {

    /**
     * Keys and codes shared with the screens and dialogs this fragment talks to; the output extras
     * are written in onBackPressed, and REQUEST_CODE_EDIT_POST is both passed to openPostEdit and
     * matched in onActivityResult.
     */
    companion object {
        const val LIKES_OUT_EXTRA = "LIKES_OUT_EXTRA"
        const val REQUEST_CODE_EDIT_POST = 88
        const val IS_EDITED_OUT_EXTRA = "IS_EDITED_OUT_EXTRA"
        const val IS_DELETED_OUT_EXTRA = "IS_DELETED_OUT_EXTRA"

        /**
         * Argument keys read in onCreate; COMMENT_EXTRA is also the key under which a comment is
         * handed to the remove dialog and read back from its result.
         */
        const val POST_PREVIEW_EXTRA = "POST_PREVIEW_EXTRA"
        const val POST_ID_EXTRA = "POST_ID_EXTRA"
        const val COMMENT_EXTRA = "COMMENT_EXTRA"
        /**
         * Fragment-result keys; each matches one setFragmentResultListener registered in onCreate.
         */
        const val COMPLAINT_REQUEST_KEY = "COMPLAINT_REQUEST_KEY"
        const val REMOVE_COMMENT_REQUEST_KEY = "REMOVE_COMMENT_REQUEST_KEY"
        const val STATE_IS_IN_FAVORITES = "STATE_IS_IN_FAVORITES"
    }

    /**
     * Every navigation and notification screen opened from here goes through this service.
     */
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private lateinit var viewModel: PostViewModel
    private lateinit var mainView: View
    private lateinit var postRecyclerView: Container
    private lateinit var adapter: PostAdapter
    /**
     * The same instance is passed into the adapter's YouTubeCallback, restored in onCreate and
     * saved in onSaveInstanceState, so all fullscreen playback shares one state.
     */
    private var youTubeFullscreenHelper = YouTubeFullscreenHelper()
    /**
     * Assigned near the end of onCreate; onResume and the reloadMenu observer both pass it to
     * reloadMenu.
     */
    private lateinit var menuFrame: TaborMenuFrame

    @DrawableRes
    private val favoriteIconNotActive = R.drawable.icn_sm_favorite_white_ghost

    @DrawableRes
    private val favoriteIconActive = R.drawable.icn_sm_favorite_white_solid
    /**
     * Current favorite icon, switched by the isInFavorites observer and read each time
     * createToolBarActions builds the toolbar.
     */
    private var favoriteIconRes = favoriteIconNotActive

    override fun getContentView(parent: ViewGroup): View {
        (mainView.parent as? ViewGroup)?.removeView(mainView)
        return mainView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The comment input allows only text and stickers.
        setPhotoAttachmentsEnabled(false)
        setVoiceRecordingEnabled(false)
        setMessageEditHint(getString(R.string.input_comment_edit_hint))

        // A missing id argument falls back to 0L.
        val postId = arguments?.getLong(POST_ID_EXTRA) ?: 0L
        val postPreviewData = arguments?.getParcelable<FeedShortContentObject>(POST_PREVIEW_EXTRA)

        // The factory passes the id and preview into the constructor; ViewModelProvider keeps an
        // existing instance for this fragment, so the lambda runs only when no model exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PostViewModel(postId, postPreviewData) as T
        }).get(PostViewModel::class.java)

        // Inflated without a parent so getContentView can hand it to whatever container the base
        // class supplies.
        mainView = layoutInflater.inflate(R.layout.fragment_post, null)

        postRecyclerView = mainView.findViewById(R.id.rvPost)
        postRecyclerView.layoutManager = LinearLayoutManager(postRecyclerView.context)
        postRecyclerView.setCacheManager(CacheManager.DEFAULT)

        // The orientation at creation time is handed to the adapter, and this fragment is its
        // Callback.
        adapter = PostAdapter(
            requireContext(),
            YouTubePlayerManager(this, YouTubeCallback(this, youTubeFullscreenHelper)),
            resources.configuration.orientation,
            this
        )

        postRecyclerView.adapter = adapter
        // Restores fullscreen playback state before any list data is bound.
        youTubeFullscreenHelper.init(this, savedInstanceState)

        // A fresh start always loads through init; on recreation the favorites flag comes from the
        // bundle and the list is refilled from adapterItems, and only an empty copy (for example,
        // saved before anything loaded) triggers init again.
        if (savedInstanceState == null) {
            viewModel.init()
        } else {
            viewModel.isInFavorites.call(savedInstanceState.getBoolean(STATE_IS_IN_FAVORITES))
            if (viewModel.adapterItems.isEmpty()) {
                viewModel.init()
            } else {
                adapter.addData(viewModel.adapterItems)
            }
        }

        // createToolBarActions reads shareEnabledLive.value, so the toolbar is rebuilt whenever
        // that value changes.
        viewModel.shareEnabledLive.observe(this) { notifyToolBarActionsUpdated(createToolBarActions()) }

        viewModel.addPostData.observe(this) { data ->
            adapter.addData(data.orEmpty())
        }

        // Each emission adds a CommentsScrollListener; removePaginationForComments later clears
        // every scroll listener.
        viewModel.addPaginationForComments.observe(this) {
            postRecyclerView.addOnScrollListener(CommentsScrollListener())
        }

        viewModel.addCommentsData.observe(this) { data -> adapter.addData(data.orEmpty()) }

        viewModel.clearData.observe(this) { adapter.clearData() }

        val popProgressWidget = mainView.findViewById<PopProgressWidget>(R.id.popProgressView)

        // Both progress streams drive the same widget, so whichever emits last decides visibility,
        // and a null value hides it.
        viewModel.isCommentsProgressLive.observe(this) { isShow -> popProgressWidget.setVisible(isShow == true) }
        viewModel.isPostProgressLive.observe(this) { isShow -> popProgressWidget.setVisible(isShow == true) }

        viewModel.errorEvent.observe(this) { transition.openTaborNotify(this, it) }

        // The toast is shown on every success, and the screen closes only when the payload is
        // true.
        viewModel.eventComplaintSuccess.observe(this) { finish ->
            Toast.makeText(requireContext(), R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT).show()
            if (finish.isTrue()) {
                finish()
            }
        }

        viewModel.eventComplaintErrorDialog.observe(this) {
            with(AlertViewDialog(requireContext())) {
                setTitle(R.string.feeds_post_complain_title)
                setHeaderText(R.string.feeds_post_complaint_already_sent)

                show()
            }
        }

        // Stops comment paging by dropping all scroll listeners on the list.
        viewModel.removePaginationForComments.observe(this) { postRecyclerView.clearOnScrollListeners() }

        viewModel.setLikeComplete.observe(this) { changePostWithLike(it) }
        viewModel.setDislikeComplete.observe(this) { changePostWithLike(it) }

        // A new comment goes in front of the first existing comment and the list scrolls to it;
        // with no comment item, the last item is removed and the comment appended, e.g. items
        // [Description, Photo, X] become [Description, Photo, comment].
        viewModel.addCommentComplete.observe(this) { commentData ->
            commentData ?: return@observe

            val index = adapter.items.indexOfFirst { it is PostAdapter.CommentData }

            if (index > -1) {
                adapter.addData(commentData, index)
                postRecyclerView.layoutManager?.scrollToPosition(index)
            } else {
                adapter.removeDataAt(adapter.items.size - 1)
                adapter.addData(commentData, adapter.items.size)
            }
        }
        // The emitted value is used directly as the adapter position to remove.
        viewModel.deleteCommentComplete.observe(this) { index -> index?.let { adapter.removeDataAt(it) } }

        // Swaps the icon and asks the base class to redraw the toolbar, which calls
        // createToolBarActions again through onCreateToolBarContent.
        viewModel.isInFavorites.observe(this) { isInFavorites ->
            favoriteIconRes = if (isInFavorites == true) favoriteIconActive else favoriteIconNotActive
            notifyToolBarUpdated()
        }

        viewModel.showToast.observe(this) { toastRes ->
            if (toastRes != null) {
                Toast.makeText(requireContext(), toastRes, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.reloadMenu.observe(this) { postData ->
            if (postData != null) {
                reloadMenu(menuFrame, postData)
            }
        }

        // Leaves the screen through the activity's back handling, which also runs this fragment's
        // onBackPressed.
        viewModel.deletePostComplete.observe(this) {
            activity?.onBackPressed()
        }

        menuFrame = mainView.findViewById(R.id.menu_frame)

        ignoreKeyboardStateView(postRecyclerView)

        // Canceled complaints are ignored, and a complaint is sent only when a reason came back;
        // the comment text may be null and the hide flag defaults to false.
        setFragmentResultListener(COMPLAINT_REQUEST_KEY) { _, bundle ->
            val isCanceled = bundle.getBoolean("IS_CANCELED_EXTRA", false)
            if (isCanceled) return@setFragmentResultListener

            val reasonData = bundle.getSerializable("REASON_DATA") as? PostComplaintReason
            val commentData = bundle.getString("COMMENT_DATA")
            val isHiden = bundle.getBoolean("HIDE_DATA")

            if (reasonData != null) {
                viewModel.sendPostComplaint(reasonData, commentData, isHiden)
            }
        }

        // The remove dialog returns its own arguments under IN_ARGUMENTS_EXTRA, which hold the
        // comment put there by onRemoveClicked, plus whether a complaint should go along with the
        // removal.
        setFragmentResultListener(REMOVE_COMMENT_REQUEST_KEY) { _, bundle ->
            val receivedBundle = bundle.getBundle("IN_ARGUMENTS_EXTRA")
            val isComplaintChecked = bundle.getBoolean("COMPLAINT_FLAG_EXTRA", false)
            receivedBundle?.let {
                val commentData = it.getSerializable(COMMENT_EXTRA) as PostCommentData
                viewModel.onRemoveComment(commentData, isComplaintChecked)
            }
        }

    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {

        // A left-aligned title view, with actions built from the current share and favorite state.
        return with(layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView) {
            gravity = Gravity.LEFT
            setText(R.string.feeds_post_title)
            ToolBarConfig(this, createToolBarActions().toMutableList(), contentGravity = Gravity.LEFT or Gravity.CENTER_VERTICAL)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the adapter's handler and player references when the fragment is destroyed.
        adapter.stopHandler()
        adapter.clearWeakPlayers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the favorite flag because onCreate restores it on recreation instead of asking
        // init.
        outState.putBoolean(STATE_IS_IN_FAVORITES, viewModel.isInFavorites.value ?: false)

        // The adapter may not exist yet if saving happens before onCreate finished; only a YouTube
        // helper is passed for fullscreen state.
        if (::adapter.isInitialized) {
            youTubeFullscreenHelper.onSaveInstanceState(outState, adapter.getCurrentPlayingHelper() as? YouTubePlayerHelper)
        }
    }

    override fun openYoutubeInFullscreen(helper: YouTubePlayerHelper?) {
        youTubeFullscreenHelper.openFullscreenDialog(this, helper)
    }

    override fun openImageInFullscreen(photoData: PostAdapter.PhotoData) {
        // The gallery holds every photo item in the cached list, opened at the tapped photo's
        // preview.
        val images = viewModel.adapterItems
            .filterIsInstance<PostAdapter.PhotoData>()

        transition.openPostPhotoViewer(requireActivity(), ArrayList(images.map { it.imgPreview }), photoData.imgPreview)
    }

    override fun onAdapterDataChanged(items: List<Any>) {

        // Kept as a copy so onCreate can refill a new adapter after recreation and
        // openImageInFullscreen can list photos.
        viewModel.adapterItems = ArrayList(items)

        // With no context (fragment detached) the background is left as it is.
        context?.let { context ->
            if (items.any { it is PostAdapter.CommentData }) {
                postRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.tabor_feed_post_background))
            } else {
                postRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.tabor_feed_post_empty_background))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the overflow menu on every resume once the post is known, e.g. after returning
        // from the edit screen.
        viewModel.post?.let { reloadMenu(menuFrame, it) }
    }

    override fun onLikeClick(postId: Long) {
        viewModel.setLikeForPost(postId)
    }

    override fun onDislikeClick(postId: Long) {
        viewModel.setDislikeForPost(postId)
    }

    override fun onCommentClick(data: PostCommentData) {
        transition.openProfile(requireActivity(), data.user.id)
    }

    /**
     * Both the comment and its id are stored on the adapter; a non-zero replyCommentId marks a
     * pending reply that send handlers read.
     */
    override fun onReplyCommentClick(data: PostCommentData) {
        adapter.replyCommentData = data
        adapter.replyCommentId = data.comment.id

        setReplyState(data.user.gender, data.user.name)
    }

    override fun onCommentLongClick(data: PostCommentData) {
        // The comment author or the post owner gets reply, copy and remove; everyone else gets
        // reply, complain and copy.
        if (data.user.id == viewModel.myProfileId ||
            (viewModel.post?.user?.id == viewModel.myProfileId)
        ) {
            TaborContextMenuBuilder(requireActivity())
                .addItem(R.string.feeds_post_comment_reply) {
                    onReplyCommentClick(data)
                }
                .addItem(R.string.feeds_post_comment_copy_text) {
                    copyCommentToClipboard(data.comment.text)
                }
                .addItem(R.string.status_comment_remove_menu_item) {
                    onRemoveClicked(data)
                }
                .build().show()
        } else {
            TaborContextMenuBuilder(requireActivity())
                .addItem(R.string.feeds_post_comment_reply) {
                    onReplyCommentClick(data)
                }
                .addItem(R.string.comment_complaint) {
                    onCommentComplaint(data)
                }
                .addItem(R.string.feeds_post_comment_copy_text) {
                    copyCommentToClipboard(data.comment.text)
                }
                .build().show()
        }
    }

    override fun onUserClick(userId: Long) {
        transition.openUserFeeds(requireActivity(), userId)
    }

    override fun onSendMessageClicked(text: String) {
        // With no reply target a plain comment is sent, otherwise the replied user's id goes
        // along; the id is reset after sending, while replyCommentData keeps the last comment.
        if (adapter.replyCommentId == 0L) {
            viewModel.onSendComment(text)
        } else {
            viewModel.onSendComment(text, adapter.replyCommentData.user.id)
        }

        adapter.replyCommentId = 0L
    }

    override fun onStickersUpdated(stickers: List<StickerData>) {
        adapter.setStickers(stickers)
    }

    override fun onSendStickerClicked(stickerGroup: StickerGroup, sticker: StickerData) {
        // Same reply rule as onSendMessageClicked, applied to stickers.
        if (adapter.replyCommentId == 0L) {
            viewModel.onSendSticker(sticker)
        } else {
            viewModel.onSendSticker(sticker, adapter.replyCommentData.user.id)
        }

        adapter.replyCommentId = 0L
    }

    /**
     * Adapter-side cancel hands off to the input bar's cancelReplyState, while
     * onCancelReplyClicked only clears the stored reply id.
     */
    override fun onCancelReplyCommentClick() {
        cancelReplyState()
    }

    override fun onCancelReplyClicked() {
        adapter.replyCommentId = 0L
    }

    override fun onThemeClick(interestId: Int, interest: String) {
        transition.openThemeFeeds(requireActivity(), interestId, interest)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The edit screen's result is checked for deletion and editing independently; a deleted
        // post sets the flag and closes this screen.
        when (requestCode) {
            REQUEST_CODE_EDIT_POST -> {
                data?.let {
                    val isDeleted = it.getBooleanExtra(IS_DELETED_OUT_EXTRA, false)

                    if (isDeleted) {
                        viewModel.isPostDeleted = true
                        activity?.onBackPressed()
                    }

                    val isEdited = it.getBooleanExtra(IS_EDITED_OUT_EXTRA, false)

                    // An edited post is reloaded here and the flag is later returned from
                    // onBackPressed.
                    if (isEdited) {
                        viewModel.isPostEdited = true
                        viewModel.reloadPost()
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The base class handles back first, e.g. to close input state.
        if (super.onBackPressed()) return true

        activity ?: return false

        // No description item means the post never loaded, so the base class decides and nothing
        // is returned.
        val postData = adapter.items.firstOrNull { it is PostAdapter.DescriptionData } as? PostAdapter.DescriptionData
        postData ?: return super.onBackPressed()

        (targetFragment as? ApplicationFragment)?.let { f ->
            f.postOnActivityResult(targetRequestCode, Activity.RESULT_OK,
                Intent().apply {
                    putExtra(LIKES_OUT_EXTRA, FeedLikesStatus(postData.post.isLikedByMe, postData.post.isDislikedByMe,
                        FeedLikesPost(postData.post.totalLikeCount, postData.post.totalNolikeCount, postData.post.rating)))

                    putExtra(POST_ID_EXTRA, viewModel.postId)
                    putExtra(IS_EDITED_OUT_EXTRA, viewModel.isPostEdited)
                    putExtra(IS_DELETED_OUT_EXTRA, viewModel.isPostDeleted)
                }
            )
        }

        return false
    }

    /**
     * Order is share via message (only when enabled), favorite, share link, then the overflow menu
     * toggle.
     */
    private fun createToolBarActions(): List<ToolBarAction> {
        val actions = arrayListOf<ToolBarAction>()

        if (viewModel.shareEnabledLive.value == true) {
            actions.add(ToolBarAction(R.drawable.icn_sm_reply_light_grey, { openPostShareViaMessage() }))
        }

        actions.add(ToolBarAction(favoriteIconRes, { viewModel.switchIsInFavoritesState() }))
        actions.add(ToolBarAction(R.drawable.icn_sm_share_white, { openPostShare() }))
        actions.add(ToolBarAction(R.drawable.icn_sm_toolbar_dots, { menuFrame.toggleMenus() }))

        return actions
    }

    private fun reloadMenu(menuFrame: TaborMenuFrame, postData: PostData) {
        // Entries are cleared first so repeated calls from onResume and reloadMenu never duplicate
        // items.
        menuFrame.clearEntries()

        // The author always gets copy link; other users get copy link and complain.
        if (postData.user.id == viewModel.myProfileId) {

            with(TaborMenuBuilder(menuFrame)) {

                appendTextMenu(R.string.feeds_post_copy_link) { copyCurrentPhotoUrl() }

                // Only posts under review or private posts may be deleted or edited
                if (postData.post.moderated == PostModeratedStatus.CHECK ||
                    postData.post.postType == PostType.PRIVATE
                ) {
                    appendTextMenu(R.string.feeds_post_delete) {
                        // Deletion runs only after the user confirms the question dialog.
                        transition.openQuestion(requireContext(), R.drawable.pic_attention, null, getString(R.string.feeds_post_delete_query)) {
                            viewModel.deletePost()
                        }
                    }

                    appendTextMenu(R.string.feeds_post_edit) {
                        // The result returns to onActivityResult under REQUEST_CODE_EDIT_POST.
                        transition.openPostEdit(this@PostApplicationFragment,
                            postData.post.id,
                            REQUEST_CODE_EDIT_POST)
                    }
                }
            }
        } else {
            with(TaborMenuBuilder(menuFrame)) {
                appendTextMenu(R.string.feeds_post_copy_link) { copyCurrentPhotoUrl() }
                appendTextMenu(R.string.feeds_post_complain) { openComplainDialog() }
            }
        }
    }

    private fun copyCurrentPhotoUrl() {
        // Copies a link built from postId through a string resource, then confirms with a toast.
        Clipboard(requireContext()).putText(getString(R.string.feeds_post_copy_link_id, viewModel.postId))
        Toast.makeText(requireContext(), getString(R.string.feeds_post_copy_link_message), Toast.LENGTH_SHORT).show()
    }

    private fun copyCommentToClipboard(commentText: String) {
        Clipboard(requireContext()).putText(commentText)
        Toast.makeText(requireContext(), getString(R.string.feeds_post_copy_message), Toast.LENGTH_SHORT).show()
    }

    private fun onCommentComplaint(commentData: PostCommentData) {
        // Sends the comment complaint at once, without a reason dialog, and shows a notice.
        viewModel.onComplaintComment(commentData)
        transition.openMessageNotify(this, getString(R.string.comment_complaint_sent))
    }

    private fun onRemoveClicked(commentData: PostCommentData) {

        // The viewer owns the post when the loaded post's author id equals their profile id; with
        // no post loaded this is false unless myProfileId is null too.
        val isPostOwner = viewModel.post?.user?.id == viewModel.myProfileId

        // Own comments are removed directly; the post owner removing someone else's comment goes
        // through RemoveCommentDialogFragment, whose answer reaches the REMOVE_COMMENT_REQUEST_KEY
        // listener.
        if (commentData.user.id == viewModel.myProfileId) {
            viewModel.onRemoveComment(commentData)
        } else {
            // parentFragmentManager throws when the fragment is not attached, hence the isAdded
            // check.
            if (isPostOwner && isAdded) {
                val commentBundle = Bundle()
                commentBundle.putSerializable(COMMENT_EXTRA, commentData)
                RemoveCommentDialogFragment().apply {
                    arguments = commentBundle
                }.showWithResult(
                    parentFragmentManager,
                    null,
                    REMOVE_COMMENT_REQUEST_KEY
                )
            }
        }
    }

    private fun openPostShare() {
        // Opens the system share chooser with the post link as plain text.
        with(Intent()) {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(R.string.feeds_post_share_link_id, viewModel.postId))
            type = "text/plain"
            startActivity(Intent.createChooser(this, getString(R.string.feeds_post_tell_friends)))
        }
    }

    private fun openComplainDialog() {
        // The dialog's answer comes back through the COMPLAINT_REQUEST_KEY listener in onCreate.
        if (isAdded) {
            val complaintFragment = PostComplaintDialog()
            complaintFragment.showWithResult(parentFragmentManager, null, COMPLAINT_REQUEST_KEY)
        }
    }

    private fun openPostShareViaMessage() {
        transition.openSharePost(requireActivity(), viewModel.postId)
    }

    /**
     * Asks for the next comments page when scrolling stops with the last item visible, e.g. 25
     * items and last visible position 24.
     */
    private inner class CommentsScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val lastVisibleItem =
                    (postRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                if (lastVisibleItem == recyclerView.adapter!!.itemCount - 1) {
                    viewModel.fetchCommentsPage()
                }
            }
        }
    }

    /**
     * Copies the returned like state into the description item in place and rebinds that row; a
     * null result still rebinds with the old values.
     */
    private fun changePostWithLike(data: FeedLikesStatus?) {

        val postData = adapter.items.firstOrNull { it is PostAdapter.DescriptionData } as PostAdapter.DescriptionData

        if (data != null) {
            postData.post.isLikedByMe = data.isLikedByMe
            postData.post.isDislikedByMe = data.isDislikedByMe
            postData.post.totalLikeCount = data.post.totalLikeCount
            postData.post.totalNolikeCount = data.post.totalNolikeCount
            postData.post.rating = data.post.rating
        }

        val index = adapter.items.indexOfFirst { it is PostAdapter.DescriptionData }

        adapter.notifyItemChanged(index)
    }

}
