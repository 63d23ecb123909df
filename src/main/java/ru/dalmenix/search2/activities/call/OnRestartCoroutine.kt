/*
 * Renegotiates a call that is already in progress when the same peer sends a new OFFER. Because it
 * runs as a separately launched coroutine, it checks again that the call is active and has status
 * data. It does nothing if the peer connection is CLOSED. Otherwise it applies the offer, creates
 * the local description and sends its text to the server as an answer.
 */
package ru.dalmenix.search2.activities.call

import app.links.request
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import ru.dalmenix.search2.commands.PostCallCommand

internal class OnRestartCoroutine(
    private val callId: Long,
    private val sdp: String,
    private val remoteUserId: String,
    private val controller: WebRtcController,
) {
    suspend operator fun invoke() {
        val repository = controller.repository
        val peerConnectionAdapter = controller.peerConnectionAdapter

        // Both checks are repeated because the state may have changed between the launch in
        // OnOfferCoroutine and this coroutine running.
        if (controller.state.value.isInInCall) {
            if (controller.currentStatusData != null) {
                if (peerConnectionAdapter.peerConnection?.signalingState() == PeerConnection.SignalingState.CLOSED) {
                    controller.log("on restart already in CLOSED")
                } else {
                    if (peerConnectionAdapter.setRemoteDescription(
                            SessionDescription(SessionDescription.Type.OFFER, sdp)
                        )) {
                        controller.log("remote sdp set")

                        // Создаем ответ
                        if (peerConnectionAdapter.setLocalDescription()) {
                            controller.log(
                                    "local sdp set " + peerConnectionAdapter.getLocalDescriptionType())

                            // A failure at any earlier step, or a null description text, ends
                            // silently without replying to the peer.
                            peerConnectionAdapter.getLocalDescriptionText()?.let {
                                repository.client.request(
                                    repository,
                                    PostCallCommand.answer(
                                        callId,
                                        remoteUserId,
                                        it
                                    )
                                )
                                controller.log(peerConnectionAdapter.getLocalDescriptionType() + " sent")
                            }
                        }
                    }
                }
            }
        }

    }
}
