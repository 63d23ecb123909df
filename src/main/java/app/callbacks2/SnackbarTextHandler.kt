package app.callbacks2

import photo.upload.PhotosUiState
import photo.upload.UploadingFile

/**
 * Turns each text into a Snackbar event about textSource, the file the text is about.
 */
class SnackbarTextHandler(
    val callback: (PhotosUiState.Event) -> Unit,
    val textSource: UploadingFile
) : (String) -> Unit {
    override fun invoke(text: String) {
        callback(PhotosUiState.Event.Snackbar(message = text))
    }
}
