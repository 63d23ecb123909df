/*
 * Resumes a suspended caller with the bytes a UCallback delivers, or throws into it a
 * TaborErrorException built from the error string by TaborError.makeErrorWithString.
 */
package app.links

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import org.quanotro.u_file_system.UCallback
import kotlin.coroutines.Continuation

class ByteArrayCallback(
    private val cont: Continuation<ByteArray>,
) : UCallback<ByteArray> {
    override fun onSuccess(data: ByteArray) {
        cont.resumeWith(Result.success(data))
    }

    override fun onFailure(error: String) {
        cont.resumeWith(Result.failure<ByteArray>(
            TaborErrorException(TaborError.makeErrorWithString(error))
        ))
    }
}
