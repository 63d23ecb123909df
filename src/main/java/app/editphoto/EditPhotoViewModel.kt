/*
 * Holds the photo editor's state: the displayed bitmap, the description, the processing flag, the
 * photo data and the accumulated rotation, plus access to the client and image loader services.
 */
package app.editphoto

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.runtime.mutableStateOf
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.structures.PhotoData
import app.links.ServiceDelegate
import app.ui.flags.UIEventModel

class EditPhotoViewModel(app: Application) : UIEventModel<EditPhotoViewModel.EditPhotoEvent>(app) {

    sealed interface EditPhotoEvent {
        data object EditDone : EditPhotoEvent
    }

    val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

    internal val imageLoader by ServiceDelegate(ImageLoader::class.java)

    val bitmapState = mutableStateOf<Bitmap?>(null)

    val descriptionState = mutableStateOf("")

    val isProcessingState = mutableStateOf(false)

    var photoData: PhotoData? = null

    var rotation: Int = 0

    /**
     * Rotates the bitmap by value degrees and adds value to rotation; when no bitmap is loaded,
     * neither one changes.
     */
    fun rotate(value: Int) {
        bitmapState.value = bitmapState.value?.let {
            rotation += value
            // For steps of 90, keeps the sum within -90..180: three right turns give 90, 180, then
            // 270, which becomes -90; a left turn from -90 gives -180, stored as 180.
            if (rotation == -180) {
                rotation = 180
            }
            if (rotation == 270) {
                rotation = -90
            }
            val matrix = Matrix().apply { postRotate(value.toFloat()) }
            Bitmap.createBitmap(
                it,
                0,
                0,
                it.width,
                it.height,
                matrix,
                true
            )
        }
    }
}
