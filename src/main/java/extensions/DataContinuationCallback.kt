package extensions

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.quanotro.u_file_system.UCallback

/**
 * Resumes [continuation] with the bytes a file system read, or with an exception carrying its
 * error text.
 */
class DataContinuationCallback(private val continuation: Continuation<ByteArray>) : UCallback<ByteArray> {
    override fun onSuccess(result: ByteArray) {
        continuation.resume(result)
    }

    override fun onFailure(error: String) {
        continuation.resumeWithException(IllegalStateException(error))
    }
}
