/*
 * Wraps a remote ICE candidate in an IceCandidate and either adds it to the peer connection or
 * queues it in inputCandidatesPool.
 */
package ru.dalmenix.search2.activities.call

import org.webrtc.IceCandidate

private fun WebRtcController.addRemoteCandidate(sdpMid: String, sdpMLineIndex: Int, sdp: String) {
    val iceCandidate = IceCandidate(sdpMid, sdpMLineIndex, sdp)
    // Candidates stay cached until both the local and remote SDP are set.
    if (peerConnectionAdapter.localSdp == null || peerConnectionAdapter.remoteSdp == null) {
        logCallback("Add remote candidate to CACHE $sdp")
        inputCandidatesPool.add(iceCandidate)
    } else {
        logCallback("Add remote candidate $sdp")
        peerConnectionAdapter.addIceCandidate(iceCandidate)
    }
}
