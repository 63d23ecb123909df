/*
 * Uploads one attachment to a known ticket and publishes the outcome under the given key. Both
 * success and failure store the attachment with loading cleared and emit DONE. A failure carries
 * the exception message or a default text.
 */
package support.chat

import app.vo.FileAttach
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.data.UploadImage

internal class AttachFileToTicketCoroutine(
        private val uploader: FilesUploader,
        private val attach: FileAttach.FileAttachUFile,
        private val ticketId: Int,
        private val key: FilesUploader.Key)
    : suspend CoroutineScope.() -> Unit {
    override suspend operator fun CoroutineScope.invoke() {
        try {
            val repository = uploader.repository
            val images = listOf(UploadImage(attach.uFile.name, uploader.readBytes(attach.uFile)))
            val result = repository.uploadAttachments(images, ticketId, null)

            // Only the first result is read, because exactly one image is sent; an empty result
            // list throws and falls into the generic failure branch.
            val newAttach: FileAttach.FileAttachUFile = attach.copy(
                    loading = false,
                    imageValue = result.results[0].imageValue,
                    error = result.results[0].error
            )

            uploader.map[key] = newAttach to null
            uploader.events.emit(FilesUploader.UploadState(newAttach, FilesUploader.Status.DONE))
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            val newAttach: FileAttach.FileAttachUFile = attach.copy(loading = false, error = ex.message ?: "Files upload error.")
            uploader.map[key] = newAttach to null
            uploader.events.emit(FilesUploader.UploadState(newAttach, FilesUploader.Status.DONE))
        }
    }
}
