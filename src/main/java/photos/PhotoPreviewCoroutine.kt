/*
 * Turns the callback-based preview request into a suspend call: the file system is chosen by the
 * path's protocol, and PreviewContinuationCallback resumes the coroutine.
 */
package photos

import kotlin.coroutines.suspendCoroutine
import photo.upload.UploadingFile
import preview.PreviewContinuationCallback

private class PhotoPreviewCoroutine(private val fragment: PhotosFragment) {
    suspend operator fun invoke(file: UploadingFile) = suspendCoroutine { continuation ->
        fragment.viewModel.fileSystemProvider
            .getFileSystem(file.uFile?.path?.protocol)
            .requestPreview(file.uFile?.path, PreviewContinuationCallback(continuation))
    }
}
