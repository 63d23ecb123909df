/*
 * Collects one-shot UI events from the photos view model and carries each one out on the fragment:
 * navigation, dialogs, activity launchers, snackbars, list scrolling and dialog state. The outer
 * class only holds the fragment, scope and UI holders and hands them to EventCollector, whose emit
 * reacts to each event. invoke suspends for as long as eventFlow is being collected, so it needs a
 * coroutine that lives as long as the screen. Snackbars are shown in the separate scope so that
 * waiting on one does not hold up later events.
 */
package photos

import album.AlbumFragment
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import app.dialog.AlbumDialog
import app.links.showDialogIfNotShown
import controller.ActionController
import editalbum.EditAlbumDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.lazygrid.w0_2
import mint.dating.R
import photo.upload.PhotosUiState
import photo.upload.UploadingFile
import ru.dalmenix.search2.activities.permissions.PhotoCameraPermissionActivity

private class PhotosCollectCoroutine(
    private val fragment: PhotosFragment,
    private val eventSender: ActionController<UploadingFile>,
    private val listState: w0_2,
    private val stateHolder: MutableState<Any?>,
    private val snackbarHostState: SnackbarHostState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.collect(
            EventCollector(
                fragment,
                scope,
                eventSender,
                listState,
                stateHolder,
                snackbarHostState
            )
        )
    }

    private class EventCollector(
        private val fragment: PhotosFragment,
        private val scope: CoroutineScope,
        private val eventSender: ActionController<UploadingFile>,
        private val listState: w0_2,
        private val stateHolder: MutableState<Any?>,
        private val snackbarHostState: SnackbarHostState
    ) : FlowCollector<PhotosUiState.Event> {
        override suspend fun emit(event: PhotosUiState.Event) {
            when (event) {
                PhotosUiState.Event.NavigateBack -> {
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                is PhotosUiState.Event.EditAlbum -> {
                    // Shown on the parent fragment manager under the request key
                    // EDIT_ALBUM_REQUEST_KEY, with the event's title and status filled in.
                    EditAlbumDialog.newInstance(
                        "EDIT_ALBUM_REQUEST_KEY",
                        event.title,
                        event.status,
                        fragment.getString(R.string.photo_main_activity_edit_save_button),
                        true,
                    ).show(fragment.parentFragmentManager, null)
                }
                is PhotosUiState.Event.SetDialogState -> {
                    // Writes the new dialog state into the Compose MutableState that was passed
                    // in, so any composition that reads stateHolder recomposes.
                    stateHolder.value = event.state
                }
                is PhotosUiState.Event.Notice -> {
                    throw NullPointerException()
                }
                is PhotosUiState.Event.OpenPhoto -> {
                    // Photos without photoData are ignored. openImage is called inside
                    // with(transitionManager), which makes that manager available as a receiver
                    // for the call.
                    event.photo.photoData?.let { photoData ->
                        with(fragment.transitionManager) {
                            fragment.requireActivity().openImage(
                                event.ownerId,
                                photoData.id,
                                event.albumId,
                                event.position,
                                event.title,
                                fragment.pickMediaLauncher
                            )
                        }
                    }
                }
                PhotosUiState.Event.OpenCamera -> {
                    // The camera flow starts PhotoCameraPermissionActivity through
                    // filePickerLauncher, so its result arrives in that launcher's callback in the
                    // fragment.
                    fragment.filePickerLauncher.launch(
                        Intent(
                            fragment.requireActivity(),
                            PhotoCameraPermissionActivity::class.java
                        )
                    )
                }
                is PhotosUiState.Event.ShowSnackbar -> {
                    // showSnackbar suspends until the snackbar is dismissed or its action is used,
                    // so awaiting it here would block every later event.
                    scope.launch {
                        SnackbarActionCoroutine(snackbarHostState, event)()
                    }
                }
                PhotosUiState.Event.PickPhoto -> {
                    fragment.pickPhotoLauncher.launch(null)
                }
                PhotosUiState.Event.Refresh -> {
                    eventSender.refresh()
                }
                is PhotosUiState.Event.OpenAlbum -> {
                    val transitionManager = fragment.transitionManager
                    // When the fragment's arguments carry PREVIOUS_ALBUM_ARG set to true, the
                    // screen goes back instead of stacking a new AlbumFragment. A missing bundle
                    // or key counts as false.
                    if (fragment.arguments?.getBoolean("PREVIOUS_ALBUM_ARG", false) == true) {
                        fragment.goBack()
                    } else {
                        val activity = fragment.requireActivity()
                        val albumFragment = AlbumFragment.newInstance(event.albumId).apply {
                            // PREVIOUS_PHOTO_ARG is added to the new fragment's existing
                            // arguments, or to a fresh bundle when it has none.
                            arguments = (arguments ?: bundleOf()).apply {
                                putBoolean("PREVIOUS_PHOTO_ARG", true)
                            }
                        }
                        transitionManager.openFragment(activity, albumFragment)
                    }
                }
                PhotosUiState.Event.ScrollToTop -> {
                    listState.i(0)
                }
                PhotosUiState.Event.ShowAddPhotoDialog -> {
                    val dialog = AlbumDialog.newInstance(AlbumDialog.AlbumDialogType.PHOTO)
                    // The dialog is attached to the activity's support fragment manager, not the
                    // parent one, under the fixed tag AddPhotoDialog.
                    dialog.showDialogIfNotShown(
                        fragmentManager = fragment.requireActivity().supportFragmentManager,
                        tag = "AddPhotoDialog"
                    )
                }
            }
        }
    }
}
