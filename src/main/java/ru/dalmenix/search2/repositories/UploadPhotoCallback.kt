/*
 * Bridges an upload's callbacks to a suspended caller: success resumes with the command's upload
 * file, failure resumes with null, cancel cancels the continuation, and progress is reported as a
 * percentage.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.uploading_photos.UploadPhotoCommand

class UploadPhotoCallback(
    private val scope: CoroutineScope,
    private val progressListener: (Int) -> Any?,
    private val continuation: CancellableContinuation<UploadPhotoCommand.UploadFile?>,
    private val command: UploadPhotoCommand
) : CoreTaborClient.Callback {
    override fun onSuccess() {
        val result = command.uploadFile
        continuation.resume(result)
    }

    override fun onCancel() {
        continuation.cancel(null)
    }

    override fun onFailure(error: TaborError?) {
        continuation.resume(null)
    }

    override fun onProgress(current: Long, max: Long) {
        // The listener runs in a new coroutine of the given scope, and its return value is
        // ignored.
        scope.launch {
            // The percentage is current over max, scaled by 100 and truncated, so 50 of 200 gives
            // 25.
            progressListener(
                ((current.toFloat() / max) * 100).toInt()
            )
        }
    }
}
