/*
 * Shows one photo with its paged comment list and lets the viewer vote on the photo, comment on
 * it, reply to comments and open owner or complaint actions. A PhotoCommentListViewModel is looked
 * up per profile, photo and album in registerViewModel. bindViewModel then observes its LiveData
 * with the view lifecycle, pushing photo data into the PhotoDetailsView header and comment pages
 * into PhotoCommentListAdapter, both held by PhotoCommentListAdapterWrapper. Dialogs are shown on
 * the parent fragment manager, and their answers come back through fragment result listeners whose
 * keys carry the photo id. The parent fragment drives paging through onPageEnter, onPageLeave,
 * onPageDrag, setPhotoId and onRefreshPhoto, and through the PhotoController interface when it
 * implements it.
 */
package ru.dalmenix.search2.activities.photoviewer

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentPhotoBinding
import app.links.ServiceDelegate
import ru.dalmenix.search.activities.Clipboard
import ru.dalmenix.search2.activities.application.MenuDecl
import ru.dalmenix.search2.activities.input_dialog.InputDialog
import ru.dalmenix.search2.activities.inputmessage.InputMessageApplicationFragment
import ru.dalmenix.search2.activities.photos.PhotoVipRateDialog
import ru.dalmenix.search2.activities.services.VoteServicesDialog
import ru.dalmenix.search2.activities.userprofile.NoPhotosErrorDialogFragment
import ru.dalmenix.search2.activities.userprofile.UserComplaintDialog
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.dao.AlbumPhotoComplaintReason
import ru.dalmenix.search2.dao.PhotoComplaintReason
import ru.dalmenix.search2.dao.UserComplaintReason
import ru.dalmenix.search2.data.PhotoCommentData
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import ru.dalmenix.search2.data.enums.PhotoBlockAppealDecision
import ru.dalmenix.search2.data.enums.PhotoStatus
import ru.dalmenix.search2.dialogs.AddPhotoDialogFragment
import ru.dalmenix.search2.dialogs.IgnoreComplaintUserDialogFragment
import ru.dalmenix.search2.dialogs.PhotoBlockAppealDialogFragment
import ru.dalmenix.search2.dialogs.RemoveCommentDialogFragment
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.services.VirtualKeyboard
import ru.dalmenix.search.widgets.DividerItemDecoration
import ru.dalmenix.search2.widgets.PhotoDetailsView
import ru.dalmenix.search.widgets.TaborContextMenuBuilder
import ru.dalmenix.search2.isTrue
import ru.dalmenix.search2.safeShow
import ru.dalmenix.search2.showWithResult
import ru.dalmenix.search2.viewBinding

/**
 * Fragment for a single photo page. The view model may be missing until a non-zero photo id is
 * known from arguments, saved state or setPhotoId, so most members check mCommentListViewModel for
 * null first.
 */
class PhotoCommentListFragment : InputMessageApplicationFragment() {
    companion object {
        /**
         * The pool sits in the companion object, so every instance of this fragment shares it.
         * onDestroy of any one instance clears it.
         */
        private val RECYCLED_VIEW_POOL = RecyclerView.RecycledViewPool()
        private const val REMOVE_DATA_EXTRA = "REMOVE_DATA_EXTRA"
        const val PROFILE_ID_ARG = "PROFILE_ID_ARG"
        const val ALBUM_ID_ARG = "ALBUM_ID_ARG"
        const val PHOTO_ID_ARG = "PHOTO_ID_ARG"
        const val PASSWORD_ARG = "PASSWORD_ARG"
        const val IGNORED_USER_EXTRA = "IGNORED_USER_EXTRA"
    }

    private val mTransition by ServiceDelegate(TransitionManager::class.java)
    private val mImageLoader by ServiceDelegate(ImageLoader::class.java)

    /**
     * Views inside the inputMessageContent container inflated by getContentView, including
     * dataRecyclerView, loadingView and photoContentView.
     */
    private val binding: FragmentPhotoBinding by viewBinding(R.id.inputMessageContent)

    /**
     * Set only by registerViewModel. It stays null while the photo id is 0.
     */
    private var mCommentListViewModel: PhotoCommentListViewModel? = null
    /**
     * Recreated with each view in initRecyclerAndAdapter and used as the wrapper's photo header.
     */
    private var mPhotoDetailsView: PhotoDetailsView? = null
    private var mPhotoCommentListAdapter: PhotoCommentListAdapter? = null
    /**
     * Layout manager state saved in onDestroyView and restored in onViewCreated. This keeps the
     * scroll position when the view is rebuilt while the fragment instance survives.
     */
    private var mLayoutState: Parcelable? = null
    /**
     * Set by onSendMessageClicked and onSendStickerClicked. It is consumed by the next non-null
     * paged list, so only one scroll follows each send.
     */
    private var scrollAfterSendMessage = false

    /**
     * Must run while a view exists, because viewLifecycleOwner is not available before
     * onCreateView or after onDestroyView. Each observer is skipped when the view model is still
     * null.
     */
    private fun bindViewModel() {
        // A non-null photo ends the loading state. It fills the header, reports the first item as
        // visible and switches commenting, replying, the empty view and the background to match
        // the photo.
        mCommentListViewModel?.photoDataLive?.observe(viewLifecycleOwner) { photoData ->
            if (photoData != null) {
                photoController()?.onBindPhoto(photoData)
                mCommentListViewModel?.onFirstItemVisible()
                binding.photoContentView.visibility = View.VISIBLE
                binding.loadingView.visibility = View.GONE
                mPhotoDetailsView?.apply {
                    setupPhotoDetailsView(this, photoData)
                }
                updatePhotoCommentBlocked(photoData)
                updateAnswerEnabled(photoData)

                val adapter = binding.dataRecyclerView.adapter as? PhotoCommentListAdapterWrapper
                // The empty placeholder appears only when there are zero comments and commenting
                // is open on a photo that is not blocked. A blocked photo with zero comments gets
                // the empty background but no placeholder.
                adapter?.setEmptyViewVisible(photoData.photoInfo.commentsCount == 0 && !photoData.photoInfo.commentBlocked && photoData.photoInfo.status != PhotoStatus.Blocked)
                context?.apply {
                    if (photoData.photoInfo.commentsCount == 0) {
                        binding.dataRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.tabor_photo_empty_comments_background))
                    } else {
                        binding.dataRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.tabor_photo_comments_background))
                    }
                }
                // The toolbar is refreshed here because createMenu reads photoDataLive, so its
                // items change with ownership, block status and album data.
                notifyToolBarUpdated()
            }
        }

        // New pages replace the adapter's list. After a send, the scroll is posted so it runs
        // after the submitted list is handled, and the view is checked again because the post may
        // run after the view is gone.
        mCommentListViewModel?.photoCommentsPaged?.observe(viewLifecycleOwner) { pagedList ->
            if (pagedList != null) {
                mPhotoCommentListAdapter?.submitList(pagedList)
                if (scrollAfterSendMessage) {
                    scrollAfterSendMessage = false
                    binding.dataRecyclerView.post {
                        if (view != null) {
                            binding.dataRecyclerView.scrollTo(2)
                        }
                    }
                }
            }
        }

        // Turning progress on is immediate, while turning it off waits 1000 ms. The delayed
        // callback checks the view again because it can fire after onDestroyView.
        mCommentListViewModel?.photoCommentsFetchingLive?.observe(viewLifecycleOwner) { fetching ->
            if (view != null) {
                if (fetching != true) {
                    binding.dataRecyclerView.postDelayed({
                        if (view != null) {
                            val adapter = binding.dataRecyclerView.adapter as? PhotoCommentListAdapterWrapper
                            adapter?.setProgress(false)
                        }
                    }, 1000)
                } else {
                    val adapter = binding.dataRecyclerView.adapter as? PhotoCommentListAdapterWrapper
                    adapter?.setProgress(true)
                }
            }
        }

        // Header state follows the view model's busy flags; a null value counts as not busy.
        mCommentListViewModel?.photoVotePostingLive?.observe(viewLifecycleOwner) { posting ->
            mPhotoDetailsView?.setVotePosting(posting == true)
        }

        // Any change of the photo's block state closes the parent viewer, when the parent is a
        // PhotoViewerFragment.
        mCommentListViewModel?.photoBlockChangedLive?.observe(viewLifecycleOwner) {
            (parentFragment as? PhotoViewerFragment)?.close()
        }

        mCommentListViewModel?.photoTitleChangingLive?.observe(viewLifecycleOwner) { changing ->
            mPhotoDetailsView?.setTitleChanging(changing == true)
        }

        // Comment posting or removal uses the same show-now, hide-after-1000-ms progress pattern
        // as fetching.
        mCommentListViewModel?.photoCommentProcessingLive?.observe(viewLifecycleOwner) { posting ->
            if (view != null) {
                if (posting != true) {
                    binding.dataRecyclerView.postDelayed({
                        if (view != null) {
                            val adapter = binding.dataRecyclerView.adapter as? PhotoCommentListAdapterWrapper
                            adapter?.setProgress(false)
                        }
                    }, 1000)
                } else {
                    val adapter = binding.dataRecyclerView.adapter as? PhotoCommentListAdapterWrapper
                    adapter?.setProgress(true)
                }
            }
        }

        // Fires when posting completes and calls scrollTo(1) on the list, unless the view is
        // already destroyed.
        mCommentListViewModel?.postingCompleteEvent?.observe(viewLifecycleOwner) {
            if (view == null) {
                return@observe
            }
            binding.dataRecyclerView.scrollTo(1)
        }
        // Error code 108 opens the add-photo dialog of VOTE type, and code 109 opens the no-photos
        // dialog with the first error text. Its answer comes back on OPEN_NO_PHOTOS_REQUEST_KEY.
        // Any other error, including null, goes to openTaborError.
        mCommentListViewModel?.errorEvent?.observe(viewLifecycleOwner) { error ->
            when {
                error?.hasError(108).isTrue -> {
                    AddPhotoDialogFragment.newInstance(AddPhotoDialogFragment.Type.VOTE)
                        .safeShow(parentFragmentManager, "AddPhotoDialog")
                }
                error?.hasError(109).isTrue -> {
                    NoPhotosErrorDialogFragment.newInstance(error!!.firstErrorText)
                        .showWithResult(parentFragmentManager, null, OPEN_NO_PHOTOS_REQUEST_KEY)
                }
                else -> mTransition.openTaborError(this, error)
            }
        }
        // After a user is put on the ignore list, the host activity gets RESULT_OK with
        // IGNORED_USER_EXTRA set to true and is finished. The caller can then act on that result.
        mCommentListViewModel?.ignoredEvent?.observe(viewLifecycleOwner) {
            activity?.apply {
                val data = Intent()
                data.putExtra(IGNORED_USER_EXTRA, true)
                setResult(Activity.RESULT_OK, data)
            }
            activity?.finish()
        }

        // Deleting, rotating, setting as primary and complaining all drive one processing
        // indicator. Whichever of them reported last decides what is shown.
        mCommentListViewModel?.photoDeletingLive?.observe(viewLifecycleOwner) {
            mPhotoDetailsView?.setPhotoProcessing(it == true)
        }
        mCommentListViewModel?.photoRotationLive?.observe(viewLifecycleOwner) {
            mPhotoDetailsView?.setPhotoProcessing(it == true)
        }
        mCommentListViewModel?.photoPrimaryProcessLive?.observe(viewLifecycleOwner) {
            mPhotoDetailsView?.setPhotoProcessing(it == true)
        }
        mCommentListViewModel?.photoComplaintProcessLive?.observe(viewLifecycleOwner) {
            mPhotoDetailsView?.setPhotoProcessing(it == true)
        }

        // The header image is reloaded from the current full-size URL after a rotation finishes,
        // so the rotated picture replaces the cached one.
        mCommentListViewModel?.rotationCompleteEvent?.observe(viewLifecycleOwner) {
            mCommentListViewModel?.photoDataLive?.value?.also { photoData ->
                mPhotoDetailsView?.loadImage(mImageLoader, photoData.photoInfo.photo.toFullSize())
            }
        }
    }

    /**
     * Builds the long-press menu for one comment. Reply is added when the author is neither
     * ownerProfileId nor mProfileId and comments are not known to be blocked. Complaint or remove
     * is always added. Copy text is added unless the comment is a sticker.
     */
    private fun createContextMenu(pos: Int, data: PhotoCommentData): Dialog {
        val builder = TaborContextMenuBuilder(activity)
        if ((mCommentListViewModel == null || data.profileData.id != mCommentListViewModel!!.ownerProfileId)
            && data.profileData.id != mProfileId) {
            val isCommentBlocked = mCommentListViewModel?.photoDataLive?.value?.photoInfo?.commentBlocked
            if (isCommentBlocked != true) {
                builder.addItem(R.string.photo_comment_answer) {
                    mPhotoCommentListAdapter?.setReplyComment(pos, data)
                }
            }
        }
        // This reads as "no view model, or (author is not ownerProfileId and viewer is not
        // owner)", because && binds tighter than ||. Example: a non-owner viewing a comment by
        // ownerProfileId gets neither half true, so the menu offers removal; onRemoveClicked then
        // removes it directly.
        if (mCommentListViewModel == null || data.profileData.id != mCommentListViewModel?.ownerProfileId
            && mCommentListViewModel?.isOwner != true) {
            builder.addItem(R.string.comment_complaint) {
                onComplaintCommentClicked(data)
            }
        } else {
            builder.addItem(R.string.photo_comment_remove) {
                onRemoveClicked(data)
            }
        }
        if (!data.taborCommentString.isSticker) {
            builder.addItem(R.string.photo_comment_copy_text) {
                onCopyTextToClipboard(data)
            }
        }
        return builder.build()
    }

    /**
     * Arguments are re-read on every access, and a missing Bundle or key gives 0. mPhotoId is only
     * the initial id; the live one is the view model's photoId.
     */
    private val mProfileId: Long
        get() = arguments?.getLong(PROFILE_ID_ARG, 0L) ?: 0L

    private val mAlbumId: Long
        get() = arguments?.getLong(ALBUM_ID_ARG, 0L) ?: 0L

    private val mPhotoId: Long
        get() = arguments?.getLong(PHOTO_ID_ARG, 0L) ?: 0L

    private val mPassword: String?
        get() = arguments?.getString(PASSWORD_ARG)

    /**
     * Every request key below ends with the view model's photo id, for example "TITLE_REQUEST_KEY
     * 345". Sibling photo pages that share the parent fragment manager therefore do not receive
     * each other's dialog results. The keys change if the view model is replaced.
     */
    @Suppress("SpellCheckingInspection")
    private val USER_COMPLAINT_REQUEST_KEY: String
        get() = "USER_COMPLAINT_REQUEST_KEY $viewModelPhotoId"

    @Suppress("SpellCheckingInspection")
    private val USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY: String
        get() = "USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY $viewModelPhotoId"

    @Suppress("SpellCheckingInspection")
    private val USER_IGNORE_AND_COMPLAINT_REQUEST_KEY: String
        get() = "USER_IGNORE_AND_COMPLAINT_REQUEST_KEY $viewModelPhotoId"

    @Suppress("SpellCheckingInspection")
    private val PHOTO_COMPLAINT_REQUEST_KEY: String
        get() = "PHOTO_COMPLAINT_REQUEST_KEY $viewModelPhotoId"

    @Suppress("SpellCheckingInspection")
    private val ALBUM_PHOTO_COMPLAINT_REQUEST_KEY: String
        get() = "ALBUM_PHOTO_COMPLAINT_REQUEST_KEY $viewModelPhotoId"

    @Suppress("SpellCheckingInspection")
    private val OPEN_NO_PHOTOS_REQUEST_KEY: String
        get() = "OPEN_NO_PHOTOS_REQUEST_KEY $viewModelPhotoId"

    @Suppress("SpellCheckingInspection")
    private val TITLE_REQUEST_KEY: String
        get() = "TITLE_REQUEST_KEY $viewModelPhotoId"

    @Suppress("SpellCheckingInspection")
    private val VOTE5_REQUEST_KEY: String
        get() = "VOTE5_REQUEST_KEY $viewModelPhotoId"

    @Suppress("SpellCheckingInspection")
    private val REMOVE_PHOTO_COMMENT_DIALOG_REQUEST_KEY: String
        get() = "REMOVE_PHOTO_COMMENT_DIALOG_REQUEST_KEY $viewModelPhotoId"

    /**
     * 0 when no view model exists yet, which gives keys such as "VOTE5_REQUEST_KEY 0".
     */
    private val viewModelPhotoId: Long
        get() = mCommentListViewModel?.photoId ?: 0L

    /**
     * Needs a view and should run after registerViewModel. The adapter is built with
     * ownerProfileId, which is 0 when no view model exists yet. The previous adapter is closed
     * first so it is not left open when the view is recreated.
     */
    private fun initRecyclerAndAdapter() {
        mPhotoDetailsView = PhotoDetailsView(context).apply {
            setMaxHeightAsView(binding.dataRecyclerView)
        }
        mPhotoCommentListAdapter?.close()
        val photoAlbumOwnerProfileId = mCommentListViewModel?.ownerProfileId ?: 0L
        mPhotoCommentListAdapter = PhotoCommentListAdapter(photoAlbumOwnerProfileId)
        val itemDecoration = DividerItemDecoration(
            context,
            R.color.tabor_item_list_separate_line_color
        )
        // Positions 0 and 1 and the last position get no divider line.
        itemDecoration.apply {
            disableDividerForPosition(0)
            disableDividerForPosition(1)
            disableDividerForLastPosition()
        }
        binding.dataRecyclerView.apply {
            // The shared pool lets view holders be reused across photo pages, and across views
            // recreated for the same page.
            setRecycledViewPool(RECYCLED_VIEW_POOL)
            layoutManager = LinearLayoutManager(context)
            // The wrapper takes both the header view and the comment adapter. Other code reaches
            // it through binding.dataRecyclerView.adapter with a cast.
            adapter = PhotoCommentListAdapterWrapper(mPhotoDetailsView!!, mPhotoCommentListAdapter!!)
            addItemDecoration(itemDecoration)
            // Earlier scroll listeners are removed so that repeated calls to this method leave
            // only one Scroll instance attached.
            clearOnScrollListeners()
            addOnScrollListener(Scroll())
        }
        // A click opens the author's profile and a long press shows createContextMenu. The reply
        // and cancel-reply callbacks switch the input field into and out of reply mode, using the
        // author's gender and name.
        mPhotoCommentListAdapter!!.apply {
            setOnClickListener { _, data -> mTransition.openProfile(requireActivity(), data.profileData.id) }
            setOnLongClickListener { pos, data ->
                createContextMenu(pos.toInt(), data).show()
                true
            }
            setOnReplyListener { _, data ->
                setReplyState(data.profileData.profileInfo.gender, data.profileData.profileInfo.name)
            }
            setOnCancelReplyListener {
                cancelReplyState()
            }
        }
    }

    /**
     * Runs only when a view model with a photo id exists. The appeal dialog gets
     * PHOTO_BLOCK_APPEAL_REQUEST_KEY, and its TEXT_ARG answer is passed to appeal in
     * registerViewModel.
     */
    private fun onAppeal() {
        mCommentListViewModel?.photoId?.let {
            PhotoBlockAppealDialogFragment
                .newInstance(PHOTO_BLOCK_APPEAL_REQUEST_KEY)
                .show(parentFragmentManager, null)
        }
    }

    private fun onBlockComments() {
        mCommentListViewModel?.onBlockComments()
    }

    /**
     * The notice is shown right after the view model call, without waiting for any server answer.
     */
    private fun onComplaintCommentClicked(data: PhotoCommentData) {
        mCommentListViewModel?.onComplaintComment(data)
        mTransition.openMessageNotify(this, getString(R.string.comment_complaint_sent))
    }

    /**
     * Opens the ignore/complain choice dialog with the photo owner's name, or an empty name when
     * no photo data is loaded. The choice is handled by the USER_IGNORE_AND_COMPLAINT_REQUEST_KEY
     * listener.
     */
    private fun onComplaintUser() {
        val data = Bundle().apply {
            putString(
                "USERNAME_EXTRA",
                mCommentListViewModel?.photoDataLive?.value?.profileData?.profileInfo?.name ?: ""
            )
        }
        IgnoreComplaintUserDialogFragment()
            .apply { arguments = data }
            .showWithResult(parentFragmentManager, null, USER_IGNORE_AND_COMPLAINT_REQUEST_KEY)
    }

    /**
     * Album photos and other photos use different complaint dialogs and keys, because their
     * reasons are different types (AlbumPhotoComplaintReason and PhotoComplaintReason). Nothing
     * opens until photo data is loaded.
     */
    private fun onComplaintsPhoto() {
        mCommentListViewModel?.photoDataLive?.value?.also {
            if (mCommentListViewModel?.photoDataLive?.value!!.isInAlbum) {
                AlbumPhotoComplaintDialog().showWithResult(parentFragmentManager, null, ALBUM_PHOTO_COMPLAINT_REQUEST_KEY)
            } else {
                PhotoComplaintDialog().showWithResult(parentFragmentManager, null, PHOTO_COMPLAINT_REQUEST_KEY)
            }
        }
    }

    /**
     * Copies the full-size photo URL and confirms with a notice. When the data or URL is null,
     * nothing happens.
     */
    private fun onCopyPhotoUrl() {
        val url = mCommentListViewModel?.photoDataLive?.value?.photoInfo?.photo?.toFullSize()
        if (url != null) {
            Clipboard(context).putText(url)
            mTransition.openMessageNotify(
                this,
                getString(R.string.format_details_main_activity_link_copied)
            )
        }
    }

    private fun onCopyTextToClipboard(photoCommentData: PhotoCommentData) {
        Clipboard(context).putText(photoCommentData.photoCommentInfo.text)
        mTransition.openMessageNotify(this, R.string.photo_comment_text_copied_toast)
    }

    /**
     * Deletion is left to the parent controller, so nothing happens when the parent does not
     * implement PhotoController.
     */
    private fun onDeletePhoto() {
        mCommentListViewModel?.apply {
            photoId.also { photoController()?.deletePhoto(it) }
        }
    }

    private fun onEditPhoto() {
        mCommentListViewModel?.photoDataLive?.value?.also {
            mTransition.openPhotoEdit(requireActivity(), it)
        }
    }

    private fun onPrimaryPhoto() {
        mCommentListViewModel?.onPrimaryPhoto()
    }

    /**
     * A comment written by ownerProfileId is removed directly. Otherwise a viewer who is owner
     * must confirm in RemoveCommentDialogFragment, and the comment travels in its arguments under
     * REMOVE_DATA_EXTRA. Anyone else gets no action.
     */
    private fun onRemoveClicked(data: PhotoCommentData) {
        val isOwner = mCommentListViewModel?.isOwner == true
        if (mCommentListViewModel != null && data.profileData.id == mCommentListViewModel!!.ownerProfileId) {
            mCommentListViewModel!!.onRemove(data)
        } else if (isOwner && isAdded) {
            val bundle = Bundle()
            bundle.putSerializable(REMOVE_DATA_EXTRA, data)
            RemoveCommentDialogFragment()
                .apply { arguments = bundle }
                .showWithResult(parentFragmentManager, null, REMOVE_PHOTO_COMMENT_DIALOG_REQUEST_KEY)
        }
    }

    private fun onRotateLeftPhoto() {
        mCommentListViewModel?.also { it.onRotateLeftPhoto() }
    }

    private fun onRotateRightPhoto() {
        mCommentListViewModel?.also { it.onRotateRightPhoto() }
    }

    private fun onUnBlockComments() {
        mCommentListViewModel?.onUnBlockComments()
    }

    /**
     * Returns the parent fragment only when it implements PhotoController, so callers skip
     * controller work under any other parent.
     */
    private fun photoController(): PhotoController? {
        val fragment = parentFragment
        return if (fragment is PhotoController) {
            fragment
        } else {
            null
        }
    }

    /**
     * Switches this fragment to a photo id. The VOTE5 listener is cleared before the view model
     * changes, because the key getter still gives the old photo id at that point.
     */
    private fun registerViewModel(photoId: Long) {
        mCommentListViewModel?.photoDataLive?.removeObservers(this)
        mCommentListViewModel?.photoCommentsPaged?.removeObservers(this)
        if (mCommentListViewModel != null) {
            parentFragmentManager.clearFragmentResultListener(VOTE5_REQUEST_KEY)
        }
        // The view model key joins profile, photo and album ids. For example, profile 12, photo
        // 345 and album 0 give "12_345_0", so each combination gets its own view model within this
        // fragment's store.
        val keyBuilder = StringBuilder()
        keyBuilder.append(mProfileId)
        keyBuilder.append("_")
        keyBuilder.append(photoId)
        keyBuilder.append("_")
        keyBuilder.append(mAlbumId)
        val key = keyBuilder.toString()
        mCommentListViewModel = ViewModelProvider(this).get(
            key,
            PhotoCommentListViewModel::class.java
        )
        // The ids and password are set before onCreated, so the view model has them when it
        // starts. The listeners below are registered only after photoId is set, so their keys
        // carry the new photo id.
        mCommentListViewModel?.profileId = mProfileId
        mCommentListViewModel?.photoId = photoId
        mCommentListViewModel?.albumId = mAlbumId
        mCommentListViewModel?.password = mPassword
        mCommentListViewModel?.onCreated()

        // Reached when PhotoVipRateDialog, shown by showDialogBeforeVote5, returns any result. The
        // result bundle is not read.
        setFragmentResultListener(VOTE5_REQUEST_KEY) { _, _ ->
            mCommentListViewModel?.onSetPhotoLike(5)
        }

        // A canceled dialog is ignored. A reason of the wrong type, or no reason, is also ignored
        // through the safe cast, and no toast is shown. Otherwise a toast shows before the
        // complaint is sent.
        setFragmentResultListener(PHOTO_COMPLAINT_REQUEST_KEY) { _, data ->
            val isCanceled = data.getBoolean("IS_CANCELED_EXTRA", false)
            if (isCanceled) return@setFragmentResultListener
            val reason = data.getSerializable("REASON_DATA") as? PhotoComplaintReason
            val comment = data.getString("COMMENT_DATA")
            if (reason != null) {
                val context = requireContext()
                Toast.makeText(context, R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT).show()
                mCommentListViewModel?.onComplaint(reason, comment)
            }
        }

        setFragmentResultListener(ALBUM_PHOTO_COMPLAINT_REQUEST_KEY) { _, data ->
            val isCanceled = data.getBoolean("IS_CANCELED_EXTRA", false)
            if (isCanceled) return@setFragmentResultListener
            val reason = data.getSerializable("REASON_DATA") as? AlbumPhotoComplaintReason
            val comment = data.getString("COMMENT_DATA")
            if (reason != null) {
                val context = requireContext()
                Toast.makeText(context, R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT).show()
                mCommentListViewModel?.onComplaint(reason, comment)
            }
        }

        // A null text from InputDialog means there is nothing to apply to the title.
        setFragmentResultListener(TITLE_REQUEST_KEY) { _, data ->
            val text = InputDialog.getResultText(data)
            if (text != null) {
                mCommentListViewModel?.onEditTitle(text)
            }
        }

        // Opens photo uploading only when the no-photos dialog reports extra.ADD_PHOTO as true.
        setFragmentResultListener(OPEN_NO_PHOTOS_REQUEST_KEY) { _, data ->
            val addPhoto = data.getBoolean("extra.ADD_PHOTO", false)
            if (addPhoto) {
                mTransition.openUploadingPhotos(requireActivity(), 0)
            }
        }

        // The dialog returns its own arguments under IN_ARGUMENTS_EXTRA. The comment stored by
        // onRemoveClicked is read from them and removed, with the dialog's complaint flag passed
        // along.
        setFragmentResultListener(REMOVE_PHOTO_COMMENT_DIALOG_REQUEST_KEY) { _, data ->
            val complaint = data.getBoolean("COMPLAINT_FLAG_EXTRA", false)
            val args = data.getBundle("IN_ARGUMENTS_EXTRA")
            if (args != null) {
                val removeData = args.getSerializable(REMOVE_DATA_EXTRA) as PhotoCommentData
                mCommentListViewModel?.onRemove(removeData, complaint)
            }
        }

        setFragmentResultListener(USER_COMPLAINT_REQUEST_KEY) { _, data ->
            val isCanceled = data.getBoolean("IS_CANCELED_EXTRA", false)
            if (isCanceled) return@setFragmentResultListener
            val reason = data.getSerializable("REASON_DATA") as? UserComplaintReason
            val comment = data.getString("COMMENT_DATA")
            if (reason != null) {
                val context = requireContext()
                Toast.makeText(context, R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT).show()
                mCommentListViewModel?.onComplaintUser(reason, comment)
            }
        }
        // This dialog follows a request for both ignore and complaint. Cancelling drops only the
        // complaint, so the user is still ignored; a valid reason ignores and complains together.
        setFragmentResultListener(USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY) { _, data ->
            if (data.getBoolean("IS_CANCELED_EXTRA", false)) {
                mCommentListViewModel?.onAddToIgnoreUser()
                return@setFragmentResultListener
            }
            val reason = data.getSerializable("REASON_DATA") as? UserComplaintReason
            val comment = data.getString("COMMENT_DATA")
            if (reason != null) {
                val context = requireContext()
                Toast.makeText(context, R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT).show()
                mCommentListViewModel?.onAddToIgnoreWithComplaintUser(reason, comment)
            }
        }
        // Four outcomes: ignore only is done at once; complaint only asks for a reason on
        // USER_COMPLAINT_REQUEST_KEY; both ask for a reason on
        // USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY; neither does nothing.
        setFragmentResultListener(USER_IGNORE_AND_COMPLAINT_REQUEST_KEY) { _, data ->
            val addToIgnore = data.getBoolean("IGNORE_FLAG_EXTRA", false)
            val complaint = data.getBoolean("COMPLAINT_FLAG_EXTRA", false)
            when {
                addToIgnore && !complaint -> {
                    mCommentListViewModel?.onAddToIgnoreUser()
                }
                !addToIgnore && complaint -> {
                    UserComplaintDialog().showWithResult(parentFragmentManager, null, USER_COMPLAINT_REQUEST_KEY)
                }
                addToIgnore && complaint -> {
                    UserComplaintDialog().showWithResult(parentFragmentManager, null, USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY)
                }
            }
        }
        setFragmentResultListener(PHOTO_BLOCK_APPEAL_REQUEST_KEY) { _, data ->
            val text = data.getString("TEXT_ARG")
            if (text != null) {
                mCommentListViewModel?.appeal(text)
            }
        }
    }

    /**
     * Fills the header from photoData and wires its clicks. It runs again on every photoDataLive
     * change, so each setter must set the state for both branches, and the listeners are replaced
     * each time.
     */
    private fun setupPhotoDetailsView(photoDetailsView: PhotoDetailsView, photoData: PhotoData) {
        photoDetailsView.apply {
            setTitle(photoData.photoInfo.title)
            setTitleEditEnabled(mCommentListViewModel?.isOwner == true)
            setVotesCount(photoData.photoInfo.votesCount)
            setUserVote(photoData.photoInfo.vote)
            setCommentsCount(photoData.photoInfo.commentsCount)
            setRate(photoData.photoInfo.rating)
            setShowVotesViewVisible(mCommentListViewModel?.isOwner == true)
            setVoteEnabled(mCommentListViewModel?.isOwner != true)
            setPutDate(photoData.photoInfo.putDate)
            loadImage(mImageLoader, photoData.photoInfo.photo.toFullSize())
        }
        // This runs after the apply block above, so title editing ends up disabled for owners as
        // well.
        photoDetailsView.setTitleEditEnabled(false)
        val isOwner = mCommentListViewModel?.isOwner == true
        // A blocked photo hides voting, votes and stats. Its owner sees the block reason. Until
        // there is an appeal decision, the owner also sees the appeal button; once a decision
        // exists, the owner sees that decision instead. Removal is offered to the owner while no
        // decision exists or the decision is BLOCKED.
        if (photoData.photoInfo.status == PhotoStatus.Blocked) {
            photoDetailsView.setVoteEnabled(false)
            photoDetailsView.setShowVotesViewVisible(false)
            photoDetailsView.setShowStatsViewVisible(false)
            photoDetailsView.setShowRemoveViewVisible(
                isOwner && (photoData.photoInfo.blockAppealDecision == null ||
                        photoData.photoInfo.blockAppealDecision == PhotoBlockAppealDecision.BLOCKED))
            photoDetailsView.setBlockReason(photoData.photoInfo.blockReason)
            photoDetailsView.setBlockReasonVisible(isOwner)
            photoDetailsView.setShowAppealViewVisible(isOwner && photoData.photoInfo.blockAppealDecision == null)
            photoDetailsView.setBlockAppealDecisionVisible(isOwner && photoData.photoInfo.blockAppealDecision != null)
            photoData.photoInfo.blockAppealDecision?.also {
                photoDetailsView.setBlockAppealDecision(it)
            }
        } else {
            photoDetailsView.setShowStatsViewVisible(true)
            photoDetailsView.setShowRemoveViewVisible(false)
            photoDetailsView.setBlockReasonVisible(false)
            photoDetailsView.setShowAppealViewVisible(false)
            photoDetailsView.setBlockAppealDecisionVisible(false)
        }
        photoDetailsView.apply {
            setOnEditTitleClick {
                if (!isDetached) {
                    InputDialog
                        .newInstance(InputDialog.Type.TITLE, photoData.photoInfo.title)
                        .showWithResult(parentFragmentManager, null, TITLE_REQUEST_KEY)
                }
            }
            // Each tap does at most one thing: nothing for photo id 0, else close the stickers,
            // else close the keyboard, else ask the parent to open the photo fullscreen.
            setOnImageClick {
                if (mCommentListViewModel != null && mCommentListViewModel!!.photoId == 0L) {
                    return@setOnImageClick
                }

                if (isStickersOpened) {
                    closeStickers()
                    return@setOnImageClick
                }

                if (isKeyboardOpened) {
                    closeKeyboard()
                    return@setOnImageClick
                }

                val controller = photoController()
                controller?.openInFullscreen(mCommentListViewModel!!.photoId)
            }
        }
        // A vote of 1 is sent at once. A vote of 5 is sent at once for VIP viewers. Non-VIP
        // viewers confirm a vote of 5 through showDialogBeforeVote5. Any other value is ignored.
        photoDetailsView.setPhotoLikeListener { like: Int ->
            when {
                like == 1 ->
                    mCommentListViewModel?.onSetPhotoLike(like)
                like == 5 -> {
                    val isVip = mCommentListViewModel?.isVipLive?.value == true
                    if (!isVip) {
                        showDialogBeforeVote5()
                    } else {
                        mCommentListViewModel?.onSetPhotoLike(like)
                    }
                }
            }
        }
        // With zero votes this opens the vote services dialog instead of an empty voters list.
        photoDetailsView.setShowVotesListener {
            if (mCommentListViewModel?.photoDataLive?.value?.photoInfo?.votesCount == 0) {
                VoteServicesDialog().show(parentFragmentManager, null)
            } else {
                activity?.let {
                    mTransition.openPhotoVotes(it, viewModelPhotoId, mAlbumId)
                }
            }
        }
        photoDetailsView.setOnRemoveClick { onDeletePhoto() }
        photoDetailsView.setOnAppealClick { onAppeal() }
        photoDetailsView.setOnPhotoRulesClick {
            mTransition.openPhotoRules(requireActivity())
        }
    }

    /**
     * Quietly does nothing when the fragment is detached, or when photo data or balance has not
     * loaded yet. The dialog is told whether the viewer's current vote is 1 and is given the
     * balance.
     */
    private fun showDialogBeforeVote5() {
        if (!isAdded) return
        val photoData = mCommentListViewModel?.photoDataLive?.value ?: return
        val balance = mCommentListViewModel?.balanceLive?.value ?: return
        PhotoVipRateDialog
                .newInstance(
                        photoData.photoInfo.vote == 1,
                        balance)
                .showWithResult(parentFragmentManager, null, VOTE5_REQUEST_KEY)
    }

    /**
     * Reply buttons are enabled only when a view model exists and the photo's comments are not
     * blocked.
     */
    private fun updateAnswerEnabled(photoData: PhotoData) {
        if (mCommentListViewModel != null) {
            mPhotoCommentListAdapter?.setReplyEnabled(!photoData.photoInfo.commentBlocked)
        } else {
            mPhotoCommentListAdapter?.setReplyEnabled(false)
        }
    }

    /**
     * A blocked photo disables input with no text. Blocked comments disable input with a message
     * that differs for the owner and for others. Otherwise input is enabled, which is also the
     * case without a view model.
     */
    private fun updatePhotoCommentBlocked(photoData: PhotoData) {
        val photoCommentListViewModel = mCommentListViewModel
        if (photoCommentListViewModel != null) {
            if (photoData.photoInfo.status == PhotoStatus.Blocked) {
                disableMessages()
            } else if (photoData.photoInfo.commentBlocked) {
                if (photoCommentListViewModel.isOwner) {
                    disableMessagesWithText(getString(R.string.photo_comment_owner_blocked_text))
                } else {
                    disableMessagesWithText(getString(R.string.photo_comment_blocked_text))
                }
            } else {
                enableMessages()
            }
        } else {
            enableMessages()
        }
    }

    /**
     * Called on every scroll. It reports the pages of the first and last visible items to the view
     * model, and reports the end of the list so more comments can be loaded.
     */
    private fun updateVisiblePages() {
        val adapter = binding.dataRecyclerView.adapter as PhotoCommentListAdapterWrapper? ?: return
        val lm = binding.dataRecyclerView.layoutManager as LinearLayoutManager? ?: return
        // Both positions are -1 when nothing is visible. max(0, ...) turns that into position 0,
        // and when there is no item the method returns early.
        val fv = lm.findFirstVisibleItemPosition()
        val lv = lm.findLastVisibleItemPosition()
        val pf = adapter.getOrNull(max(0, fv))?.page ?: return
        val pl = adapter.getOrNull(max(0, lv))?.page ?: return
        mCommentListViewModel?.onChangeVisiblePages(pf, pl)
        // The trigger is the position just before the last item. For example, with 12 items it
        // fires when the last visible position is 10.
        if (lm.findLastVisibleItemPosition() == lm.itemCount - 2) {
            mCommentListViewModel?.onLastItemVisible()
        }
    }

    // region Menu
    fun createMenu(): List<MenuDecl.Item> {
        // Builds the toolbar menu from current state. With no photo data loaded, an owner still
        // gets edit, delete and rotate, while a non-owner gets ignore and complaint. Copy link
        // needs album data with Public status.
        val menu = ArrayList<MenuDecl.Item>()
        val photoData = mCommentListViewModel?.photoDataLive?.value

        if (mCommentListViewModel?.isOwner == true) {
            if (photoData?.photoInfo?.status == PhotoStatus.Blocked) {
                // Owner of a blocked photo: rules always, appeal only before any decision, and
                // delete while no decision exists or the decision is BLOCKED.
                menu.add(MenuDecl.Item(MenuDecl.SingleItem(
                    title = R.string.photo_block_rules
                ) { mTransition.openPhotoRules(requireActivity()) }))
                if (photoData.photoInfo.blockAppealDecision == null) {
                    menu.add(MenuDecl.Item(MenuDecl.SingleItem(
                        title = R.string.details_appeal_photo
                    ) { onAppeal() }))
                }
                if (photoData.photoInfo.blockAppealDecision == null ||
                        photoData.photoInfo.blockAppealDecision == PhotoBlockAppealDecision.BLOCKED) {
                    menu.add(MenuDecl.Item(MenuDecl.SingleItem(
                        title = R.string.details_delete_photo
                    ) { onDeletePhoto() }))
                }
            } else {
                menu.add(MenuDecl.Item(MenuDecl.SingleItem(
                    title = R.string.details_block_edit_photo
                ) { onEditPhoto() }))
                // Set-as-main is offered only for a confirmed photo that is not already primary.
                if (photoData != null && !photoData.photoInfo.isPrimary && photoData.photoInfo.status == PhotoStatus.Confirmed) {
                    menu.add(MenuDecl.Item(MenuDecl.SingleItem(
                        title = R.string.details_set_main_photo
                    ) { onPrimaryPhoto() }))
                }
                // Blocking or unblocking comments is offered only for photos outside an album, and
                // the item shown depends on the current state.
                if (photoData != null && !photoData.isInAlbum) {
                    if (!photoData.photoInfo.commentBlocked) {
                        menu.add(MenuDecl.Item(MenuDecl.SingleItem(
                            title = R.string.details_block_comments_photo
                        ) { onBlockComments() }))
                    } else {
                        menu.add(MenuDecl.Item(MenuDecl.SingleItem(
                            title = R.string.details_unblock_comments_photo
                        ) { onUnBlockComments() }))
                    }
                }
                // Only this delete item carries a warning icon and question title, used by the
                // menu to ask for confirmation.
                menu.add(MenuDecl.Item(MenuDecl.SingleItem(
                    title = R.string.details_delete_photo,
                    dialogIcon = R.drawable.pic_attention,
                    dialogTitle = R.string.details_delete_photo_question
                ) { onDeletePhoto() }))
                // One menu item holding two entries, rotate left and rotate right.
                menu.add(MenuDecl.Item(
                    MenuDecl.SingleItem(
                        icon = R.drawable.ic_rotate_left,
                        title = R.string.details_rotate_left_photo
                    ) { onRotateLeftPhoto() },
                    MenuDecl.SingleItem(
                        icon = R.drawable.ic_rotate_right,
                        title = R.string.details_rotate_right_photo,
                    ) { onRotateRightPhoto() }
                ))
            }
        } else {
            // The ignore action opens the combined ignore/complain dialog through onComplaintUser.
            menu.add(MenuDecl.Item(MenuDecl.SingleItem(
                title = R.string.addToIgnoreAction
            ) { onComplaintUser() }))
            menu.add(MenuDecl.Item(MenuDecl.SingleItem(
                title = R.string.details_complaints_photo
            ) { onComplaintsPhoto() }))
        }
        val photoAlbumData = photoData?.photoAlbumData
        if (photoAlbumData != null) {
            if (photoAlbumData.photoAlbumInfo?.status == PhotoAlbumStatus.Public) {
                menu.add(MenuDecl.Item(MenuDecl.SingleItem(title = R.string.copy_photo_url) { onCopyPhotoUrl() }))
            }
        }
        return menu
    }
    // endregion

    @Suppress("SpellCheckingInspection")
    private val PHOTO_BLOCK_APPEAL_REQUEST_KEY: String
        get() = "PHOTO_BLOCK_APPEAL_REQUEST_KEY $viewModelPhotoId"

    /**
     * Inflated without attaching. The base fragment places it in its container, and the binding
     * then finds views under inputMessageContent.
     */
    override fun getContentView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_photo, parent, false)
    }

    /**
     * Clearing the reply in the adapter means the next send is no longer a reply.
     */
    override fun onCancelReplyClicked() {
        mPhotoCommentListAdapter?.resetReply()
    }

    /**
     * The keyboard height provider is not started and stopped automatically here. onPageEnter,
     * onPageLeave and onPause control it instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setKeyboardHeightProviderAutoStartStop(false)
        setPhotoAttachmentsEnabled(false)
        setVoiceRecordingEnabled(false)
        setMessageEditHint(getString(R.string.input_comment_edit_hint))

        // A photo id from saved state wins over the argument. With id 0, no view model is created
        // until setPhotoId is called.
        val photoId = savedInstanceState?.getLong(PHOTO_ID_ARG, mPhotoId) ?: mPhotoId
        if (photoId != 0L) {
            registerViewModel(photoId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saved before the adapter is closed so onViewCreated can restore the scroll position.
        mLayoutState = binding.dataRecyclerView.layoutManager?.onSaveInstanceState()
        mPhotoCommentListAdapter?.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pool shared by every instance, including pages that are still alive.
        RECYCLED_VIEW_POOL.clear()
    }

    /**
     * Called by the parent when the user starts dragging between pages. It hides stickers and the
     * keyboard so they do not stay open over another photo.
     */
    fun onPageDrag() {
        closeStickers()
        VirtualKeyboard.hide(activity)
    }

    fun onPageEnter() {
        startKeyboardHeightProvider()
    }

    fun onPageLeave() {
        stopKeyboardHeightProvider()
    }

    override fun onPause() {
        super.onPause()
        stopKeyboardHeightProvider()
    }

    fun onRefreshPhoto() {
        mCommentListViewModel?.onRefreshPhoto()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the loaded photo's id only when it is non-zero, so onCreate can rebuild the same
        // view model after recreation.
        mCommentListViewModel?.photoDataLive?.value?.id?.also {
            if (it != 0L) {
                outState.putLong(PHOTO_ID_ARG, it)
            }
        }
    }

    /**
     * A comment counts as a reply when the adapter holds a non-zero replyCommentId. It is then
     * sent with the replied author's profile id, or 0 if that is missing. The reply state is
     * cleared after either kind of send.
     */
    override fun onSendMessageClicked(text: String) {
        scrollAfterSendMessage = true
        if (mPhotoCommentListAdapter?.replyCommentId ?: 0L != 0L) {
            val answerProfileId = mPhotoCommentListAdapter?.replyProfileId ?: 0L
            mCommentListViewModel?.onSendMessage(text, answerProfileId)
        } else {
            mCommentListViewModel?.onSendMessage(text)
        }
        mPhotoCommentListAdapter?.resetReply()
    }

    /**
     * Same reply rule and reset as onSendMessageClicked, but for a sticker.
     */
    override fun onSendStickerClicked(stickerGroup: StickerGroup, sticker: StickerData) {
        scrollAfterSendMessage = true
        if (mPhotoCommentListAdapter?.replyCommentId ?: 0L != 0L) {
            val answerProfileId = mPhotoCommentListAdapter?.replyProfileId ?: 0L
            mCommentListViewModel?.onSendSticker(sticker, answerProfileId)
        } else {
            mCommentListViewModel?.onSendSticker(sticker)
        }
        mPhotoCommentListAdapter?.resetReply()
    }

    /**
     * Sticker data from the base fragment is passed to the adapter so sticker comments can be
     * drawn.
     */
    override fun onStickersUpdated(stickers: List<StickerData>) {
        mPhotoCommentListAdapter?.setStickers(stickers)
    }

    /**
     * Order matters: the adapter must exist before bindViewModel submits pages to it, and the
     * saved layout state is applied last, once the layout manager is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ignoreKeyboardStateView(binding.dataRecyclerView)
        initRecyclerAndAdapter()
        bindViewModel()
        binding.dataRecyclerView.layoutManager?.onRestoreInstanceState(mLayoutState)
    }

    /**
     * Implemented by the parent fragment to handle loaded photo data, deletion and fullscreen
     * viewing. photoController returns null when the parent does not implement it.
     */
    interface PhotoController {
        fun onBindPhoto(photoData: PhotoData)
        fun deletePhoto(photoId: Long)
        fun openInFullscreen(photoId: Long)
    }

    /**
     * Starting a drag closes the keyboard and stickers. Every scroll step recomputes the visible
     * pages.
     */
    @SuppressLint("WrongConstant")
    private inner class Scroll : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                closeKeyboard()
                closeStickers()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updateVisiblePages()
        }
    }

    /**
     * Only the first call has an effect; later calls, with any id, are ignored once a view model
     * exists. It binds observers at once, so it must be called while the view exists.
     */
    fun setPhotoId(photoId: Long) {
        if (mCommentListViewModel == null) {
            registerViewModel(photoId)
            bindViewModel()
        }
    }

}
