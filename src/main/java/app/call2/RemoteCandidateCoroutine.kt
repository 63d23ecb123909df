/*
 * Builds an IceCandidate from signalled remote fields and either gives it to the peer connection
 * or queues it in pendingCandidates.
 */
package app.call2

import org.webrtc.IceCandidate
import ru.dalmenix.search2.activities.call.WebRtcController

internal fun WebRtcController.onRemoteCandidate(
    candidateSdpMid: String,
    candidateSdpMLineIndex: Int,
    candidateSdp: String,
) {
    val candidate = IceCandidate(
        candidateSdpMid,
        candidateSdpMLineIndex,
        candidateSdp
    )
    // Candidates arriving before both descriptions are set are cached for later.
    if (peerConnectionAdapter.getLocalDescriptionText() != null
        && peerConnectionAdapter.peerConnection?.remoteDescription?.description != null
    ) {
        log("Add remote candidate ${candidateSdp}")
        // If peerConnection is null by now, the safe call drops the candidate.
        peerConnectionAdapter.peerConnection?.addIceCandidate(candidate)
    } else {
        log("Add remote candidate to CACHE ${candidateSdp}")
        // This function only appends to the queue and never drains it.
        pendingCandidates += candidate
    }
}
