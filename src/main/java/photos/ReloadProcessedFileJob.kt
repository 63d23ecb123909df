/*
 * Runs the same UploadingFile through viewModel.prepareAndSendFile again, so the file is prepared
 * and sent once more.
 */
package photos

import kotlinx.coroutines.CoroutineScope
import photo.upload.UploadingFile

class ReloadProcessedFileJob(
    val viewModel: PhotosViewModel,
    val fileState: UploadingFile
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.prepareAndSendFile(fileState)
    }
}
