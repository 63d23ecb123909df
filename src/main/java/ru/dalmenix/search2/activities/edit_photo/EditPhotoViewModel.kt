/*
 * Holds the state of a photo editing screen and sends the crop or rotate-and-crop request for it.
 * checkParams has to run first: it stores the PhotoData and loads the full-size image into
 * workBitmap. rotate then replaces that bitmap with turned copies while keeping the total angle.
 * editAndSave reads the bitmap's size and the stored photo, posts an edit or crop command
 * depending on the angle, and reports success through EditDone or failure through an error dialog.
 * isProcessing is true while the request runs.
 */
package ru.dalmenix.search2.activities.edit_photo

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.links.ServiceDelegate
import ru.dalmenix.search2.asyncLoadImageToTarget
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.photos.PostPhotoCropCommand
import ru.dalmenix.search2.client.commands.photos.PostPhotoEditCommand
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.core_ui.data.UIEventModel
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.TaborErrorException

class EditPhotoViewModel(application: Application): UIEventModel<EditPhotoViewModel.ActionEvent>(application) {

    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val imageLoader by ServiceDelegate(ImageLoader::class.java)

    /**
     * Compose state, so the screen redraws whenever a load or a rotation replaces the bitmap.
     */
    var workBitmap: Bitmap? by mutableStateOf(null)
        private set
    var description by mutableStateOf("")
    var isProcessing by mutableStateOf(false)
        private set

    var photoData: PhotoData? = null
        private set
    /**
     * Total turn in degrees applied to workBitmap since the last image load.
     */
    private var rotation = 0


    fun checkParams(photoData: PhotoData) {
        val oldPhotoUrl = this.photoData?.photoInfo?.photo?.toFullSize()
        val newPhotoUrl = photoData.photoInfo.photo.toFullSize()
        this.photoData = photoData
        // The description is seeded from the title only when empty, so text the user typed
        // survives a repeat call.
        if (description.isEmpty()) {
            description = photoData.photoInfo.title
        }
        // Passing the same photo again, e.g. after the screen is recreated, keeps the current
        // bitmap and rotation; only a new full-size URL resets rotation and reloads.
        if (oldPhotoUrl != newPhotoUrl) {
            rotation = 0
            viewModelScope.launch {
                workBitmap = imageLoader.asyncLoadImageToTarget(null, newPhotoUrl!!)
            }
        }
    }

    fun editAndSave(rect: Rect) {
        // Size and photo are read before launching, so calling this before the bitmap has loaded
        // throws at once on the caller; the size sent is that of the already rotated bitmap.
        val initialWidth = workBitmap!!.width
        val initialHeight = workBitmap!!.height
        val photo = photoData!!
        viewModelScope.launch(Dispatchers.IO) {
            isProcessing = true
            try {
                val command =
                    if (rotation != 0) {
                        PostPhotoEditCommand(
                            photoId = photo.id, photoAlbumId = photo.photoAlbumData.id,
                            angle = rotation, description = description,
                            x = rect.left, y = rect.top, width = rect.width(), height = rect.height(),
                            initialWidth = initialWidth,
                            initialHeight = initialHeight
                        )
                    } else {
                        PostPhotoCropCommand(
                            photoId = photo.id, photoAlbumId = photo.photoAlbumData.id,
                            description = description,
                            x = rect.left, y = rect.top, width = rect.width(), height = rect.height(),
                            initialWidth = initialWidth,
                            initialHeight = initialHeight
                        )
                    }
                coreTaborClient.asyncRequest(this, command)
                // The local title changes only after the request returns without throwing.
                photoData?.photoInfo?.title = description
                sendEvent(ActionEvent.EditDone)
            } catch (error: TaborErrorException) {
                showDialogError(error.message)
            }
            isProcessing = false
        }
    }


    fun rotate(degrees: Int) {
        // With no bitmap nothing changes, not even rotation.
        workBitmap = workBitmap?.let { bitmap ->
            rotation += degrees
            // For ±90 steps the angle stays in -90, 0, 90, 180: four +90 turns go 90, 180,
            // 270→-90, 0, and four -90 turns go -90, -180→180, 90, 0.
            if (rotation == -180) rotation = 180
            if (rotation == 270) rotation = -90
            val w: Int = bitmap.width
            val h: Int = bitmap.height
            val mtx = Matrix()
            // The bitmap is turned by this step alone, since it already carries the earlier turns.
            mtx.postRotate(degrees.toFloat())
            Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true)
        }
    }


    sealed interface ActionEvent {
        /**
         * Sent only after the edit request succeeds.
         */
        data object EditDone: ActionEvent
    }
}
