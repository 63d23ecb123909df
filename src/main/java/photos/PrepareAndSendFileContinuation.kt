/*
 * Holds the pending file, file state, state and result of a suspended upload. invokeSuspend stores
 * the result, sets the top bit of label while keeping its lower bits, and calls
 * prepareAndSendFile(null) again.
 */
package photos

import org.quanotro.u_file_system.UFile
import photo.upload.UploadingFile

class PrepareAndSendFileContinuation(
    val viewModel: PhotosViewModel
) {
    var fileState: UploadingFile? = null
    var file: UFile? = null
    var state: Int = 0
    var result: Any? = null
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks the continuation as resumed
        label = label or Int.MIN_VALUE
        return viewModel.prepareAndSendFile(null)
    }
}
