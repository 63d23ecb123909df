/*
 * Turns the callback-based setting of a local description into a suspending call: success resumes
 * the waiting continuation with true, failure resumes it with the error as a RuntimeException.
 */
package app.webrtc

import kotlinx.coroutines.CancellableContinuation
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LocalSdpObserver(val continuation: CancellableContinuation<Boolean>) : SdpObserver {

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
    }

    override fun onSetSuccess() {
        continuation.resume(true)
    }

    override fun onCreateFailure(error: String) {
    }

    override fun onSetFailure(error: String) {
        continuation.resumeWithException(RuntimeException(error))
    }
}
