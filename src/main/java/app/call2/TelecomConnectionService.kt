/*
 * Connects Android Telecom to the app's WebRTC call handling. It runs as a self-managed
 * ConnectionService, and incoming and outgoing requests both create the same connection type. Each
 * new connection registers itself with the telecom adapter. Its lifecycle callbacks go to the
 * WebRTC controller, and the incoming-call UI callback starts the call service and may open the
 * video call screen.
 */
package app.call2

import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.PhoneAccountHandle
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.call.WebRtcController
import app.webrtc.CallServiceAdapter
import ru.dalmenix.search2.adapters.TelecomAdapter

class TelecomConnectionService : ConnectionService() {
    private val webRtcController by ServiceDelegate(WebRtcController::class.java)
    private val telecomAdapter by ServiceDelegate(TelecomAdapter::class.java)
    private val callServiceAdapter by ServiceDelegate(CallServiceAdapter::class.java)

    override fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle,
        request: ConnectionRequest
    ): Connection {
        return CallConnection(connectionManagerPhoneAccount, request)
    }

    override fun onCreateOutgoingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle,
        request: ConnectionRequest
    ): Connection {
        return CallConnection(connectionManagerPhoneAccount, request)
    }

    private inner class CallConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle,
        request: ConnectionRequest
    ) : Connection() {

        /**
         * Marks the connection as self-managed VoIP and stores it on the telecom adapter. Each new
         * connection replaces the previous one there.
         */
        init {
            connectionProperties = PROPERTY_SELF_MANAGED
            audioModeIsVoip = true
            telecomAdapter.settings = this
        }

        /**
         * Abort, disconnect and reject each end the WebRTC call after the base handling.
         */
        override fun onAbort() {
            super.onAbort()
            webRtcController.endCall()
        }

        /**
         * Accepting through Telecom passes straight to the controller's accept.
         */
        override fun onAnswer() {
            super.onAnswer()
            webRtcController.acceptCall()
        }

        override fun onDisconnect() {
            super.onDisconnect()
            webRtcController.endCall()
        }

        override fun onReject(rejectReason: Int) {
            super.onReject(rejectReason)
            webRtcController.endCall()
        }

        /**
         * Does nothing unless the controller has a call id. It then starts the call service, and
         * it opens the video call screen only when the settings repository reports it enabled.
         */
        override fun onShowIncomingCallUi() {
            webRtcController.callId?.let { callId ->
                callServiceAdapter.startCall()
                if (callServiceAdapter.settingsRepository.isEnabled) {
                    callServiceAdapter.transitionManager.startVideoCall(
                        callServiceAdapter.context,
                        callId.toLong(),
                        false
                    )
                }
            }
        }
    }
}
