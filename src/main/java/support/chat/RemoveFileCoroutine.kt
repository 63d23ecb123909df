/*
 * Emits a REMOVE event for one attachment; the uploader's map is not changed here.
 */
package support.chat

import kotlinx.coroutines.CoroutineScope
import app.vo.FileAttach

internal class RemoveFileCoroutine(private val uploader: FilesUploader, private val file: FileAttach.FileAttachUFile) : suspend CoroutineScope.() -> Unit {
    override suspend fun CoroutineScope.invoke() {
        uploader.events.emit(FilesUploader.UploadState(file, FilesUploader.Status.REMOVE))
    }
}
