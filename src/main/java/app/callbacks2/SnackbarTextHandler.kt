package app.callbacks2

import photo.upload.PhotosUiState
import photo.upload.UploadingFile

/**
 * Turns each text into a ShowText event tagged with textSource.
 */
class SnackbarTextHandler(
    val callback: (PhotosUiState) -> Unit,
    val textSource: UploadingFile
) : (String) -> Unit {
    override fun invoke(text: String) {
        callback(PhotosUiState.Event.ShowText(text, textSource))
    }
}
