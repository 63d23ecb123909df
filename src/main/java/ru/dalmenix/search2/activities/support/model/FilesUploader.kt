/*
 * Uploads image attachments for support tickets and reports each outcome on a shared event flow.
 * Each file is keyed by ticket id and file path in a concurrent map that holds the file's latest
 * state and any upload job still running for it. attachFileIntention uploads a batch for a new
 * ticket and learns the ticket id from the response, while attachFileToTicket uploads one file to
 * a known ticket. Callers read state through getActualFileData, drop entries with removeFile, and
 * collect events to see DONE and REMOVE results.
 */
package ru.dalmenix.search2.activities.support.model

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import app.links.ServiceDelegate
import ru.dalmenix.search2.asyncRequestData
import ru.dalmenix.search2.core_ui.data.FileAttachVO
import ru.dalmenix.search2.data.UploadImage
import ru.dalmenix.search2.repositories.support.SupportRepository
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UFileSystemProvider

class FilesUploader(private val scope: CoroutineScope) {
    val supportRepository: SupportRepository by ServiceDelegate(SupportRepository::class.java)
    val uFileSystemProvider: UFileSystemProvider by ServiceDelegate(UFileSystemProvider::class.java)
    /**
     * Holds the latest file state and its running upload job; the job is null once an upload has
     * finished or when the entry came from a batch upload.
     */
    private val uploadMap: MutableMap<FileKey, Pair<FileAttachVO.FileAttachUFile, Job?>> = ConcurrentHashMap()

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, and emit
     * suspends until every current collector receives it.
     */
    private val _events: MutableSharedFlow<FileEvent> = MutableSharedFlow()
    val events: SharedFlow<FileEvent> = _events

    private suspend fun getFileBytes(file: UFile): ByteArray {
        val fs = uFileSystemProvider.getFileSystem(file.path.protocol)
        return fs.asyncRequestData(file.path)
    }

    /**
     * Only the file path identifies a file, so two files with the same path on one ticket share
     * one entry.
     */
    private fun makeFileKey(
        ticketId: Int,
        file: FileAttachVO.FileAttachUFile
    ): FileKey = FileKey(ticketId = ticketId, fileId = file.uFile.path.path)

    /**
     * Attach images to new ticket.
     * return ticket id.
     */
    fun attachFileIntention(files: List<FileAttachVO.FileAttachUFile>, sectionId: Int?): Deferred<Int> {
        return scope.async {
            // All files are read in turn before the single batch request is sent.
            val uploadImages = files.map { file -> UploadImage(file.uFile.name, getFileBytes(file.uFile)) }
            val result = supportRepository.uploadImage(uploadImages, null, sectionId)
            val ticketId = result.ticketId

            // Result i is paired with files[i] by position.
            for (i in result.results.indices) {
                val file = files[i]
                val resultFile = file.copy(
                    file.uFile,
                    false,
                    result.results[i].imageValue,
                    result.results[i].error
                )
                // Stored under the ticket id the server returned, so later lookups must pass that
                // id.
                uploadMap[makeFileKey(ticketId, file)] = resultFile to null
                _events.emit(FileEvent(resultFile, FileEventType.DONE))
            }
            ticketId
        }
    }

    /**
     * Attach file to existing ticket
     */
    fun attachFileToTicket(file: FileAttachVO.FileAttachUFile, ticketId: Int) {
        val fileKey = makeFileKey(ticketId, file)
        // A repeated upload of the same file cancels the earlier job, so only the newest result
        // lands in the map.
        uploadMap[fileKey]?.second?.cancel()
        val job = scope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            val request = supportRepository.uploadImage(
                listOf(UploadImage(file.uFile.name, getFileBytes(file.uFile))),
                ticketId
            )
            val resultFile = file.copy(
                file.uFile,
                false,
                request.results[0].imageValue,
                request.results[0].error
            )
            uploadMap[fileKey] = resultFile to null
            _events.emit(FileEvent(resultFile, FileEventType.DONE))
        }

        uploadMap[fileKey] = file to job
        job.start()
    }

    /**
     * Return state actual data about file. Or null if file not exist anymore.
     */
    fun getActualFileData(
        ticketId: Int,
        file: FileAttachVO.FileAttachUFile
    ): FileAttachVO.FileAttachUFile? {
        val fileKey = makeFileKey(ticketId, file)
        // Null when the file was never attached under this ticket id or has since been removed.
        val pair = uploadMap[fileKey] ?: return null
        return pair.first
    }

    fun removeFile(ticketId: Int, file: FileAttachVO.FileAttachUFile) {
        val fileKey = makeFileKey(ticketId, file)
        uploadMap[fileKey]?.second?.cancel()
        // REMOVE is emitted only when an entry existed, from a new coroutine because this function
        // does not suspend.
        if (uploadMap.remove(fileKey) != null) {
            scope.launch {
                _events.emit(FileEvent(file, FileEventType.REMOVE))
            }
        }
    }

    private data class FileKey(val ticketId: Int, val fileId: String)

    data class FileEvent(val file: FileAttachVO.FileAttachUFile, val type: FileEventType)

    enum class FileEventType {
        DONE, REMOVE
    }

    companion object {
        const val NEW_CHAT_ID = -1
    }
}
