/*
 * Shows one photo in a Compose screen driven by NewPhotoViewerViewModel. onCreate builds the photo
 * identity from the arguments and seeds the view model's state once, the view renders viewState
 * and sends user actions to handleAction, and ViewEventCollector turns one-shot view model events
 * into navigation, clipboard copies, toasts, cache updates and dialogs. Dialogs are shown under
 * request keys from the companion object, and onViewCreated listens on those same keys and passes
 * the answers back to the view model, so each dialog and its listener must use the same key. The
 * window's secure flag is set in onCreate, switched by photo ownership, and cleared in onDestroy.
 */
package app.photoviewer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.ads.AdsHost
import app.ads.ListenerMarker
import app.ads.SecureFlagHelper
import app.application.ApplicationFragment
import app.dialog.ReportDialogFragment
import app.dialog.UserComplaintReasonsDialog
import app.editphoto.EditPhotoFragment
import app.feature.NewLikesFragment
import app.links.ServiceDelegate
import app.links.setRequestKeyAndShow
import app.services.ServicesDialogFragment
import coil.imageLoader
import coil.memory.MemoryCache
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mint.dating.R
import photoviewer2.AlbumComplaintOptions
import photoviewer2.PhotoComplaintOptions
import ru.dalmenix.search2.activities.userprofile.NoPhotosErrorDialogFragment
import ru.dalmenix.search2.dao.AlbumComplaintReason
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.dao.PhotoComplaintReason
import ru.dalmenix.search2.dialogs.QuestionDialogFragment
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.repositories.PhotoDetailsRepository
import account.TransitionManager

class PhotoViewerFragment : ApplicationFragment(), AdsHost, ListenerMarker, SecureFlagHelper {

    /**
     * Scoped to the fragment by viewModels(), so it outlives a configuration change; onCreate
     * relies on this to tell a first start from a recreation.
     */
    val viewModel: NewPhotoViewerViewModel by viewModels()

    /**
     * Resolved through ServiceDelegate and used for the activity-level navigation, toasts and
     * error texts the events ask for.
     */
    val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument gives 0 for each id and a null password; the identity is only used
        // when the state is seeded below.
        val photoId = PhotoDetailsRepository.PhotoIdent(
            arguments?.getLong(INITIAL_PROFILE_ID_ARG) ?: 0,
            arguments?.getLong(INITIAL_PHOTO_ID_ARG) ?: 0,
            arguments?.getLong(INITIAL_ALBUM_ID_ARG) ?: 0,
            arguments?.getString(INITIAL_PASSWORD_ARG)
        )
        // Defaults to 0 when no position is passed.
        val initialPosition = arguments?.getInt(INITIAL_POSITION_ARG) ?: 0
        val vm = viewModel
        // uiState is null only on the view model's first use; after recreation the view model
        // keeps its state, so the listener is not registered again and the photo is not loaded
        // again.
        if (vm.uiState.value == null) {
            vm.connectivityService.registerListener(vm.connectivityListener)
            // Both middle values start at Int.MAX_VALUE / 2, which is 1073741823, and the last one
            // is the starting position from the arguments.
            vm.uiState.value = NewPhotoViewerViewModel.PageState(photoId, Int.MAX_VALUE / 2, Int.MAX_VALUE / 2, initialPosition)
            vm.loadPhoto(photoId)
        }
        // Launched in the view model's scope on every onCreate, so the job lives as long as the
        // view model and not only as long as this fragment instance.
        vm.viewModelScope.launch { InitJob(vm).run(this) }

        // The flag is on before any view exists; the Compose effect later clears it only for the
        // user's own photo.
        enableSecureFlag()
    }

    /**
     * A new ComposeView is built for each view creation and reads the view model's viewState, not
     * uiState.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply { setContent {
        val uiState = viewModel.viewState.collectAsState()
        // The secure flag is dropped while the shown photo is the user's own
        LaunchedEffect(uiState.value.isMine) {
            if (uiState.value.isMine) {
                disableSecureFlag()
            } else {
                enableSecureFlag()
            }
        }
        // The screen gets the State object, not its value, and each action goes straight to the
        // view model.
        PhotoViewerScreen(state = uiState, onAction = viewModel::handleAction)
    } }

    /**
     * Clears the flag that onCreate or the Compose effect may have set before the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        disableSecureFlag()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each key here is the request key given to a dialog in ViewEventCollector. A bundle that
        // from() cannot parse yields null and is ignored.
        // The reason dialogs answer with the reason and comment, or with IS_CANCELED_EXTRA; a
        // cancelled dialog or a bundle without a reason is ignored.
        setFragmentResultListener(PHOTO_COMPLAINT_REQUEST_KEY) { _, bundle ->
            bundle.chosenReason<PhotoComplaintReason>()?.let { viewModel.onReportPhotoResult(it, bundle.getString("COMMENT_DATA")) }
        }
        setFragmentResultListener(ALBUM_PHOTO_COMPLAINT_REQUEST_KEY) { _, bundle ->
            bundle.chosenReason<AlbumComplaintReason>()?.let { viewModel.onReportAlbumPhotoResult(it, bundle.getString("COMMENT_DATA")) }
        }
        // The two user complaint keys lead to different view model calls: the second one also
        // blocks the user after the complaint.
        setFragmentResultListener(USER_COMPLAINT_REQUEST_KEY) { _, bundle ->
            bundle.chosenReason<ComplaintReason>()?.let { viewModel.onReportUserResult(it, bundle.getString("COMMENT_DATA")) }
        }
        setFragmentResultListener(USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY) { _, bundle ->
            bundle.chosenReason<ComplaintReason>()?.let { viewModel.onReportUserAndIgnoreResult(it, bundle.getString("COMMENT_DATA")) }
        }
        // Blocking alone is done at once; a complaint first asks for its reason, under the key
        // that says whether to block as well.
        setFragmentResultListener(USER_IGNORE_AND_COMPLAINT_REQUEST_KEY) { _, bundle ->
            val ignore = bundle.getBoolean(ReportDialogFragment.IGNORE_FLAG_EXTRA, false)
            val complaint = bundle.getBoolean(ReportDialogFragment.COMPLAINT_FLAG_EXTRA, false)
            // Complaint is checked first: with both flags the reason dialog opens under the
            // with-ignore key, so blocking waits for the reason; with only ignore the user is
            // blocked at once; with neither flag nothing happens.
            when {
                complaint -> UserComplaintReasonsDialog().setRequestKeyAndShow(
                    parentFragmentManager,
                    if (ignore) USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY else USER_COMPLAINT_REQUEST_KEY
                )
                ignore -> viewModel.handleAction(PhotoViewerAction.IgnoreUser)
            }
        }
        // The bundle is not read; any result from the no-photos dialog opens the profile photos
        // with the add dialog.
        setFragmentResultListener(OPEN_NO_PHOTOS_REQUEST_KEY) { _, _ ->
            transitionManager.openProfilePhotosWithAddDialog(requireActivity())
        }

        // Collection runs only while the view is at least STARTED and is cancelled when it stops,
        // so events are handled only while the screen is visible and the fragment is attached.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.flow.collect(ViewEventCollector(this@PhotoViewerFragment))
            }
        }
    }

    /**
     * The reified type lets the as? cast drop a REASON_DATA value of another type, so a wrong,
     * missing or cancelled answer all give null.
     */
    private inline fun <reified T : java.io.Serializable> Bundle.chosenReason(): T? =
        if (getBoolean("IS_CANCELED_EXTRA", false)) null else getSerializable("REASON_DATA") as? T

    /**
     * Handles each event by its type; requireActivity and requireContext are safe here because
     * events are collected only while the view is started.
     */
    private class ViewEventCollector(private val fragment: PhotoViewerFragment) : FlowCollector<PhotoViewerEvent> {
        override suspend fun emit(value: PhotoViewerEvent) {
            when (value) {
                PhotoViewerEvent.GoBack -> fragment.popOrFinish()
                is PhotoViewerEvent.OpenProfile -> fragment.transitionManager.openProfileInfo(fragment.requireActivity(), value.profileId, true)
                is PhotoViewerEvent.OpenLikes -> {
                    // With no votes the services dialog opens instead of the likes list, which
                    // would have nothing to show.
                    if (value.votesCount == 0) {
                        ServicesDialogFragment().show(fragment.parentFragmentManager, null)
                    } else {
                        val activity = fragment.requireActivity()
                        val bundle = Bundle()
                        bundle.putLong("PHOTO_ID_ARG", value.photoId)
                        bundle.putLong("ALBUM_ID_ARG", value.albumId)
                        bundle.putInt("VOTES_COUNT_ARG", value.votesCount)
                        // ApplicationActivity is told which fragment class to host and gets the
                        // photo id, album id and vote count as that fragment's arguments.
                        val intent = Intent(activity, ApplicationActivity::class.java)
                        intent.putExtra("FRAGMENT_CLASS_EXTRA", NewLikesFragment::class.java)
                        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", bundle)
                        activity.startActivity(intent)
                    }
                }
                is PhotoViewerEvent.CopyLink -> {
                    // If no clipboard service is returned nothing is copied, but the toast is
                    // still shown.
                    val clipboardManager = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    clipboardManager?.setPrimaryClip(ClipData.newPlainText("", value.url))
                    fragment.transitionManager.showActivityToast(fragment.requireActivity(), fragment.getString(R.string.format_details_main_activity_link_copied))
                }
                is PhotoViewerEvent.CopyCommentText -> {
                    val clipboardManager = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    clipboardManager?.setPrimaryClip(ClipData.newPlainText("", value.text))
                    fragment.transitionManager.showActivityToast(fragment.requireActivity(), fragment.getString(R.string.photo_comment_text_copied_toast))
                }
                is PhotoViewerEvent.Report -> {
                    // The username goes to the report dialog, whose answer comes back to the
                    // ignore-and-complaint listener in onViewCreated.
                    ReportDialogFragment().also {
                        val bundle = Bundle()
                        bundle.putString(ReportDialogFragment.USERNAME_EXTRA, value.username)
                        it.arguments = bundle
                        it.setRequestKeyAndShow(fragment.parentFragmentManager, USER_IGNORE_AND_COMPLAINT_REQUEST_KEY)
                    }
                }
                is PhotoViewerEvent.ReportPhoto -> if (value.albumId != 0L) {
                    AlbumComplaintOptions().setRequestKeyAndShow(fragment.parentFragmentManager, ALBUM_PHOTO_COMPLAINT_REQUEST_KEY)
                } else {
                    PhotoComplaintOptions().setRequestKeyAndShow(fragment.parentFragmentManager, PHOTO_COMPLAINT_REQUEST_KEY)
                }
                is PhotoViewerEvent.Dismiss -> Toast.makeText(fragment.requireContext(), null as CharSequence?, Toast.LENGTH_LONG).show()
                is PhotoViewerEvent.ShowError -> with(value.error) {
                    // Inside with, this is the error object; any other code is shown as a whole by
                    // showActivityErrorText, and orEmpty() turns a missing first text into a
                    // non-null string for newInstance.
                    when {
                        // 108 (a vote needs an own photo) and 109 (no photos) both offer to add a
                        // photo, with the server's text.
                        hasError(108) || hasError(109) ->
                            NoPhotosErrorDialogFragment.newInstance(firstErrorText.orEmpty())
                                .setRequestKeyAndShow(fragment.parentFragmentManager, OPEN_NO_PHOTOS_REQUEST_KEY)
                        else -> fragment.transitionManager.showActivityErrorText(fragment.requireActivity(), this)
                    }
                }
                is PhotoViewerEvent.OpenPhotoEdit ->
                    fragment.transitionManager.openPhotoEdit(fragment.requireActivity(), EditPhotoFragment().apply {
                        // bundleOf accepts only types a Bundle can hold and throws
                        // IllegalArgumentException for anything else.
                        arguments = bundleOf(
                            "ARG_PHOTO_DATA" to value.photoData
                        )
                    })
                is PhotoViewerEvent.RotateImageInCache -> {
                    // Store a rotated copy of the cached bitmap under the key of the new token
                    val memoryCache = fragment.requireContext().imageLoader.memoryCache
                    // The key is the url and token joined by an underscore: url u with token 7
                    // gives u_7, and the rotated copy is stored under the new token's key built
                    // the same way.
                    val oldCacheKey = MemoryCache.Key(value.url + "_" + value.oldToken)
                    // Without a memory cache or without a cached entry nothing is stored.
                    val bitmap = memoryCache?.get(oldCacheKey)?.bitmap
                    if (bitmap != null) {
                        val rotateMatrix = Matrix()
                        rotateMatrix.postRotate(value.degrees)
                        // The rotation matrix is applied with filtering on; for 90 or 270 degrees
                        // the result's width and height swap.
                        val finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, rotateMatrix, true)

                        // The entry under the old token is left in the cache.
                        memoryCache?.set(MemoryCache.Key(value.url + "_" + value.newToken), MemoryCache.Value(finalBitmap))
                    }
                }
                PhotoViewerEvent.OpenVip -> fragment.transitionManager.openVip(fragment.requireActivity(), false)
                PhotoViewerEvent.CommentComplaintSent -> Toast.makeText(fragment.requireContext(), R.string.comment_complaint_sent, Toast.LENGTH_LONG).show()
                PhotoViewerEvent.OpenBalanceRefill -> fragment.transitionManager.openRefillScreen(fragment.requireActivity(), null)
                // A rejected comment shows the generic unknown-error text.
                PhotoViewerEvent.CommentRejected -> Toast.makeText(fragment.requireContext(), R.string.unknown_error, Toast.LENGTH_LONG).show()
                // Deletion goes through the view model only after the user confirms; this dialog
                // reports back by the bound callback, not by a request key.
                PhotoViewerEvent.ConfirmDeletePhoto -> QuestionDialogFragment.createDialog(
                    fragment.requireContext(),
                    R.drawable.pic_attention, null, null, fragment.getString(R.string.details_delete_photo_question),
                    fragment.viewModel::onDeletePhotoConfirmed
                ).show()
            }
        }
    }

    /**
     * The argument keys the fragment reads in onCreate and the request keys shared by its dialogs
     * and result listeners; each key's value is its own name.
     */
    companion object {
        const val INITIAL_PROFILE_ID_ARG = "INITIAL_PROFILE_ID_ARG"
        const val INITIAL_PHOTO_ID_ARG = "INITIAL_PHOTO_ID_ARG"
        const val INITIAL_ALBUM_ID_ARG = "INITIAL_ALBUM_ID_ARG"
        const val INITIAL_PASSWORD_ARG = "INITIAL_PASSWORD_ARG"
        const val INITIAL_POSITION_ARG = "INITIAL_POSITION_ARG"
        const val PHOTO_COMPLAINT_REQUEST_KEY = "PHOTO_COMPLAINT_REQUEST_KEY"
        const val ALBUM_PHOTO_COMPLAINT_REQUEST_KEY = "ALBUM_PHOTO_COMPLAINT_REQUEST_KEY"
        const val USER_COMPLAINT_REQUEST_KEY = "USER_COMPLAINT_REQUEST_KEY"
        const val USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY = "USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY"
        const val USER_IGNORE_AND_COMPLAINT_REQUEST_KEY = "USER_IGNORE_AND_COMPLAINT_REQUEST_KEY"
        const val OPEN_NO_PHOTOS_REQUEST_KEY = "OPEN_NO_PHOTOS_REQUEST_KEY"
    }
}
