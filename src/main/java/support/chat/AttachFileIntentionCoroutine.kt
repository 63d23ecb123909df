/*
 * Uploads several attachments in one request, then stores each result in the uploader's map and
 * emits a DONE event per file. Entries are keyed by the ticket id from the response, and that same
 * id is returned.
 */
package support.chat

import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.data.UploadImage
import ru.dalmenix.search2.repositories.support.SupportRepository
import app.vo.FileAttach

internal class AttachFileIntentionCoroutine(
        private val files: List<FileAttach.FileAttachUFile>,
        private val uploader: FilesUploader,
        private val ticketId: Int?
) : suspend CoroutineScope.() -> Int {
    override suspend fun CoroutineScope.invoke(): Int {
        val images = files.map { UploadImage(it.uFile.name, uploader.readBytes(it.uFile)) }

        val repository: SupportRepository = uploader.repository
        val result = repository.uploadAttachments(images, null, ticketId)

        var tId = result.ticketId
        // Results are matched to files by position, so the response must list them in upload order
        // and have no more entries than files, or the indexing throws.
        for ((index, itemResult) in result.results.withIndex()) {
            val newAttach: FileAttach.FileAttachUFile = files[index].copy(
                    loading = false,
                    imageValue = itemResult.imageValue,
                    error = itemResult.error
            )
            uploader.map[FilesUploader.key(tId, files[index])] = newAttach to null
            uploader.events.emit(FilesUploader.UploadState(newAttach, FilesUploader.Status.DONE))
        }

        return tId
    }
}
