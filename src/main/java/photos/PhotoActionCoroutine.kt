/*
 * Lets callers load a bitmap for an uploading file through the fragment's view model.
 */
package photos

import photo.upload.UploadingFile

private class PhotoActionCoroutine(private val fragment: PhotosFragment) {
    suspend operator fun invoke(file: UploadingFile) = fragment.viewModel.loadBitmap(file)
}
