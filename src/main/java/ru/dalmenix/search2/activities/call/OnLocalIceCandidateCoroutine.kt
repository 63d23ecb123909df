/*
 * Routes each newly gathered local ICE candidate. Without a current call id or status data, the
 * candidate is dropped. When both the local and the remote descriptions exist, it is sent to the
 * server immediately. Otherwise it goes into pendingLocalCandidates, which OnAnswerCoroutine
 * drains once the remote answer is applied.
 */
package ru.dalmenix.search2.activities.call

import app.links.request
import org.webrtc.IceCandidate
import ru.dalmenix.search2.commands.PostCallCommand

internal class OnLocalIceCandidateCoroutine(
    private val controller: WebRtcController,
    private val candidate: IceCandidate,
) {
    suspend operator fun invoke() {
        val currentCallId = controller.currentCallId ?: return
        val currentStatusData = controller.currentStatusData ?: return
        val pendingLocalCandidates = controller.pendingLocalCandidates
        val peerConnectionAdapter = controller.peerConnectionAdapter

        if (peerConnectionAdapter.getLocalDescriptionText() != null) {
            peerConnectionAdapter.peerConnection?.remoteDescription?.description?.let {
                // Uses CallUiState's ordering, so every state that compares at or above Connecting
                // passes. Sending also requires a network connection.
                if (controller.state.value >= WebRtcController.CallUiState.Connecting &&
                    controller.networkChecker.isNetworkConnectionAvailable()
                ) {
                    val repository = controller.repository
                    repository.client.request(
                        repository,
                        PostCallCommand.candidate(
                            currentCallId,
                            currentStatusData,
                            candidate.sdp,
                            candidate.sdpMid,
                            candidate.sdpMLineIndex
                        )
                    )
                    controller.log("Sent local candidate " + candidate.sdp)
                } else {
                    controller.log("Can't send candidate - no internet connection")
                }
                // Both branches return, so a candidate that cannot be sent here is dropped rather
                // than queued.
                return
            }
        }
        // Reached when either description is missing; the candidate waits here until the answer
        // handler sends it.
        pendingLocalCandidates.add(candidate)
        controller.log("Add local candidate to QUEUE " + candidate.sdp)
    }
}
