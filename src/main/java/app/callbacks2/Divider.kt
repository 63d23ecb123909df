/*
 * Runs one of several actions on an untyped target, chosen by kind, and returns the result as Any.
 * Kind 0 invokes the target as a lambda, kind 1 calls K1 and kind 2 calls Z6, kind 3 starts a
 * cropped save from an EditPhotoFragment, and any other kind sets a Boolean MutableState to true.
 * A target of the wrong type for its kind throws ClassCastException.
 */
package app.callbacks2

import app.editphoto.EditPhotoFragment
import app.editphoto.EditAndSaveCoroutine
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.lifecycle.viewModelScope
import app.sheet.g5_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import yads.tq3

/** Shared callback; [kind] selects the action performed on [target]. */
class Divider(
    val kind: Int,
    val target: Any
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            1 -> (target as Density).K1(g5_2.b)
            2 -> tq3.Z6(target as tq3)
            3 -> {
                val fragment = target as EditPhotoFragment
                // With no photo view or no crop rect, the call returns Unit without starting a
                // save.
                val photoView = fragment.photoView ?: return Unit
                val cropRect = photoView.cropRect ?: return Unit
                val viewModel = fragment.getViewModel()
                val width = viewModel.bitmapState.value!!.width
                val height = viewModel.bitmapState.value!!.height
                val photoData = viewModel.photoData!!
                // The bitmap size and the photo data are read on the calling thread, and only the
                // save runs on the IO dispatcher.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    app.editphoto.EditAndSaveCoroutine(
                        photoData = photoData,
                        cropRect = cropRect,
                        itemSize = height,
                        imageSize = width
                    )
                }
                Unit
            }
            else -> {
                (target as MutableState<Boolean>).value = true
                Unit
            }
        }
    }
}
