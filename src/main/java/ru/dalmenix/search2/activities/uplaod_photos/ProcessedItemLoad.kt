/*
 * Loads one processed file's image in a coroutine through the fragment's model and stores the
 * result in the supplied Compose state.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

import kotlinx.coroutines.CoroutineScope

import ru.dalmenix.search2.core_ui.data.ProcessedFile

private class ProcessedItemLoad(
    private val file: ProcessedFile,
    private val fragment: UploadPhotosFragment,
    private val imageState: MutableState<ImageBitmap?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If hasError is true, the local image is used, and otherwise the remote image is fetched.
        val image = if (file.hasError()) {
            fragment.model.getLocalImage(file)
        } else {
            fragment.model.getRemoteImage(file)
        }
        // The state is written only after the suspending load returns.
        imageState.value = image
    }
}
