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
import app.ui.actions2.BackHandler
import app.ui.lifecycle.launchWhenStarted
import app.ui.BackgroundHelper
import app.ads.ListenerMarker
import kotlinx.coroutines.launch
import ru.dalmenix.structures.PhotoData

class EditPhotoFragment :
    ApplicationFragment(), BackHandler, ListenerMarker {

    var photoView: ColorTheme? = null

    val viewModel: EditPhotoViewModel by viewModels()

    /**
     * Sends the current photo data to the target fragment as RESULT_OK, then closes; with no
     * target fragment the result is dropped.
     */
    fun finishWithResult() {
        val intent = Intent()
        intent.putExtra(RESULT_PHOTO_DATA, viewModel.photoData)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        popOrFinish()
    }

    private fun onActionEvent(event: EditPhotoViewModel.ActionEvent) {
        when (event) {
            EditPhotoViewModel.ActionEvent.EditDone ->
                finishWithResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a PhotoData argument there is nothing to edit, so the screen closes before the
        // view model is touched.
        val photoArg = (arguments?.getSerializable(ARG_PHOTO_DATA) as? PhotoData)
        if (photoArg == null) {
            popOrFinish()
            return
        }
        with(viewModel) {
            val descriptor = this.descriptionState
            val photoInfo = photoData
            // Read before photoData is replaced below, so this is the URL of the photo held
            // earlier, or null when none is held.
            val url: String? = photoInfo?.photoInfo?.photo?.toFullSize()
            val photoInfo1 = photoArg
            val avatar = photoInfo1.photoInfo.photo.toFullSize()

            photoData = photoArg

            // A description the view model already holds is kept; the photo title fills it only
            // when it is empty.
            if (descriptor.value.length == 0) {
                val title = photoInfo1.photoInfo.title
                descriptor.value = title
            }

            // The bitmap is loaded again only when the full-size photo changes.
            if (url != avatar) {
                viewModelScope.launch {
                    loadBitmap(avatar)
                }
            }
        }
    }

    @Composable
    fun renderContent() {
        BackgroundHelper.setColor(Color.parseColor("#29292E"), lightIcons = true)
        val description = viewModel.descriptionState.value
        val isProcessing = viewModel.isProcessing.value
        EditPhotoScreen(
            EditPhotoUiState(
                description,
                isProcessing,
            ),
            this::finishWithResult,
            { viewModel.rotateLeft() },
            { viewModel.rotateRight() },
            { title -> viewModel.onTitleChanged(title) },
            { viewModel.save() },
        ) {
            // The created view is stored in photoView; the updater is remembered per fragment, so
            // recomposition does not create a new one.
            AndroidView(
                factory = { context -> ColorTheme(context).also { photoView = it } },
                modifier = Modifier.fillMaxSize(),
                update = remember(this@EditPhotoFragment) { PhotoBitmapUpdater(this@EditPhotoFragment) },
            )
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
            viewModel.eventFlow.collect(this@EditPhotoFragment::onActionEvent)
        }
    }

    /**
     * Back always delivers the result and consumes the event.
     */
    override fun isBackHandled(): Boolean {
        finishWithResult()
        return true
    }

    private companion object {
        const val ARG_PHOTO_DATA = "ARG_PHOTO_DATA"
        const val RESULT_PHOTO_DATA = "RESULT_PHOTO_DATA"
    }

}
