/*
 * Handles an incoming ANSWER for a call and drives it from signaling to Connecting. Answers are
 * ignored when the peer connection is already STABLE or when their status data differs from the
 * controller's current one. The first valid answer moves the UI to Connecting, arms a 10-second
 * timeout, swaps the ringing alert for a looping connecting tone and applies the remote SDP. Only
 * after that succeeds are cached remote ICE candidates added and queued local candidates sent,
 * followed by the answered command and the call info. If the state is already Connecting, the SDP
 * is applied again and nothing else runs.
 */
package ru.dalmenix.search2.activities.call

import app.links.request
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mint.dating.R
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import ru.dalmenix.search2.commands.PostCallCommand

internal class OnAnswerCoroutine(
    private val callIdArg: Long,
    private val statusDataArg: String,
    private val sdp: String,
    private val webRtcController: WebRtcController,
) {
    suspend operator fun invoke() {
        val repository = webRtcController.repository
        val state = webRtcController.state
        val alertPlayer = webRtcController.alertPlayer
        val peerConnectionAdapter = webRtcController.peerConnectionAdapter
        // An answer is only valid while a local offer is outstanding, so in STABLE it is logged
        // and every later step is skipped.
        if (peerConnectionAdapter.peerConnection?.signalingState() == PeerConnection.SignalingState.STABLE) {
            webRtcController.log("on answer peer connection already in STABLE")
        } else if (webRtcController.currentStatusData != statusDataArg) {
            webRtcController.log("on answer " + "this.status_data(" + webRtcController.currentStatusData + ") != status_data(statusData)")
        } else {
            // Acts as a first-answer guard: only the transition into Connecting sets up the
            // timeout, sounds and candidate flush.
            if (state.value != WebRtcController.CallUiState.Connecting) {
                // The pending answerJob is cancelled and cleared before the state change, so it
                // cannot run against a call that has already been answered.
                webRtcController.answerJob?.cancel(null)
                webRtcController.answerJob = null
                state.value = WebRtcController.CallUiState.Connecting

                webRtcController.timeoutJob = webRtcController.scope.launch {
                    OnAnswerDelayCoroutine(webRtcController).invoke()
                }

                // Resetting playCount and stopping the player and vibration ends any ringing
                // before the connecting tone starts.
                alertPlayer.playCount = 0
                alertPlayer.mediaPlayer.stop()
                alertPlayer.stopVibration()

                alertPlayer.playSound(
                    resId = R.raw.voip_connecting,
                    looping = true,
                    useSpeaker = false,
                )

                // The SDP is stored before it is applied, so it is kept even when
                // setRemoteDescription fails.
                webRtcController.remoteSdp = sdp

                if (peerConnectionAdapter.setRemoteDescription(
                        SessionDescription(SessionDescription.Type.ANSWER, sdp)
                    )) {
                    webRtcController.log("remote sdp set")
                } else {
                    // On failure the cached and pending candidates stay queued, and neither
                    // answered nor the call info is sent.
                    return
                }
            } else {
                // Repeated answer while Connecting: the SDP is reapplied and the method returns
                // whether or not that succeeds.
                if (peerConnectionAdapter.setRemoteDescription(
                        SessionDescription(SessionDescription.Type.ANSWER, sdp)
                    )) {
                    webRtcController.log("remote sdp set")
                }
                return
            }

            // Iterates over a copy of the cache. If the peer connection has become null, the
            // method returns and the cache and queue are left uncleared.
            for (candidate in ArrayList(webRtcController.cachedRemoteCandidates)) {
                peerConnectionAdapter.peerConnection?.addIceCandidate(candidate)
                    ?: return

                webRtcController.log("Add remote " + "CACHED" + " candidate " + candidate.sdp)
            }

            webRtcController.cachedRemoteCandidates.clear()

            // These are local candidates that were queued while no remote description existed;
            // each one is sent with this call's id and status data.
            for (candidate in ArrayList(webRtcController.pendingLocalCandidates)) {
                repository.client.request(
                    repository,
                    PostCallCommand.candidate(
                        callIdArg,
                        statusDataArg,
                        candidate.sdp,
                        candidate.sdpMid,
                        candidate.sdpMLineIndex
                    )
                )
                webRtcController.log("sent ice candidate from queue")
            }

            webRtcController.pendingLocalCandidates.clear()

            // Answered is posted only after all queued candidates have been requested.
            repository.client.request(
                repository, PostCallCommand.answered(
                    callIdArg,
                    statusDataArg
                )
            )

            webRtcController.log("answered sent")
            repository.postCall(
                callIdArg,
                statusDataArg,
                webRtcController.videoEnabled.value
            )

            webRtcController.log("info sent")
        }
    }

    /**
     * Waits 10000 ms and then calls checkConnectionTimeout. Cancelling the job that runs it during
     * the wait skips the check.
     */
    private class OnAnswerDelayCoroutine(private val webRtcController: WebRtcController) {
        suspend operator fun invoke() {
            delay(10000L)
            webRtcController.checkConnectionTimeout()
        }
    }
}
