/*
 * Hosts a photo editor screen that takes a PhotoData argument, lets the user crop, rotate and
 * retitle the photo, and hands the edited data back. onCreate puts the argument into the view
 * model, fills in the description from the photo's title and starts a bitmap load when the
 * full-size URL changes. The Compose content wraps a PhotoCropView, whose bitmap
 * PhotoBitmapUpdater keeps current. Saving sends the crop frame and bitmap size to editAndSave off
 * the main thread. An EditDone event from the view model, the close button or Back returns
 * photoData to the target fragment and closes the screen.
 */
package app.editphoto

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.viewModelScope
import app.application.ApplicationFragment
import app.links.launchWhenStarted
import app.ads.ListenerMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.runtime.SideEffect
import ru.dalmenix.search2.core_ui.layout.StatusBarIconsTintChanger
import ru.dalmenix.structures.PhotoData

class EditPhotoFragment :
    ApplicationFragment(), ListenerMarker {

    /**
     * Set by the AndroidView factory and null until that view exists; save reads the crop frame
     * from it.
     */
    var photoView: PhotoCropView? = null

    val viewModel: EditPhotoViewModel by viewModels()

    /**
     * Reports RESULT_OK to the target fragment with whatever photoData the view model holds at
     * that moment, which may be null, and then closes the screen.
     */
    fun finishWithResult() {
        val intent = Intent()
        intent.putExtra(RESULT_PHOTO_DATA, viewModel.photoData)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        popOrFinish()
    }

    private fun onActionEvent(event: EditPhotoViewModel.EditPhotoEvent) {
        when (event) {
            EditPhotoViewModel.EditPhotoEvent.EditDone ->
                finishWithResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that is not a PhotoData, closes the screen before the view
        // model is touched.
        val photoArg = (arguments?.getSerializable(ARG_PHOTO_DATA) as? PhotoData)
        if (photoArg == null) {
            popOrFinish()
            return
        }
        with(viewModel) {
            val description = this.descriptionState
            // Read before photoData is replaced below, so the previous photo's URL can be
            // compared. When the retained view model already holds the same photo, no reload
            // starts.
            val heldPhoto = photoData
            val url: String? = heldPhoto?.photoInfo?.photo?.toFullSize()
            val fullSizeUrl = photoArg.photoInfo.photo.toFullSize()

            photoData = photoArg

            // The title is copied in only when the description is empty, so text the user has
            // already typed survives recreation.
            if (description.value.length == 0) {
                description.value = photoArg.photoInfo.title
            }

            // The bitmap is loaded again only when the full-size photo changes.
            if (url != fullSizeUrl) {
                // Runs in viewModelScope, so the work is tied to the view model rather than to
                // this fragment instance.
                viewModelScope.launch {
                    checkParams(this@with, fullSizeUrl)
                }
            }
        }
    }

    @Composable
    fun renderContent() {
        // A dark status bar with light icons over the editor.
        SideEffect { activity?.window?.statusBarColor = Color.parseColor("#29292E") }
        StatusBarIconsTintChanger(darkIcons = false)
        // Reading the state values here makes the screen recompose when the description or the
        // processing flag changes.
        val description = viewModel.descriptionState.value
        val isProcessing = viewModel.isProcessingState.value
        EditPhotoScaffold(
            EditPhotoUiState(
                description,
                isProcessing,
            ),
            this::finishWithResult,
            { viewModel.rotate(-90) },
            { viewModel.rotate(90) },
            { title -> viewModel.descriptionState.value = title },
            { save() },
        ) {
            // The factory runs once and stores the view in photoView. The update callback is
            // remembered per fragment and reruns on recomposition.
            AndroidView(
                factory = { context -> PhotoCropView(context).also { photoView = it } },
                modifier = Modifier.fillMaxSize(),
                update = remember(this@EditPhotoFragment) { PhotoBitmapUpdater(this@EditPhotoFragment) },
            )
        }
    }

    /**
     * Sends the frame chosen in the photo view with the bitmap's size; without a photo view, frame,
     * bitmap or photo nothing is saved.
     */
    private fun save() {
        val cropRect = photoView?.cropRect ?: return
        val bitmap = viewModel.bitmapState.value ?: return
        val photoData = viewModel.photoData ?: return
        // The frame is sent with the bitmap's own width and height, on the IO dispatcher.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            editAndSave(viewModel, photoData, cropRect, bitmap.width, bitmap.height)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            renderContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenStarted {
            // Each event from the view model is passed to onActionEvent.
            viewModel.eventFlow.collect(this@EditPhotoFragment::onActionEvent)
        }
    }

    /**
     * Reading this property has a side effect: it finishes with the result and always reports Back
     * as handled.
     */
    override val isBackHandled: Boolean
        get() {
            finishWithResult()
            return true
        }

    private companion object {
        const val ARG_PHOTO_DATA = "ARG_PHOTO_DATA"
        const val RESULT_PHOTO_DATA = "RESULT_PHOTO_DATA"
    }

}
