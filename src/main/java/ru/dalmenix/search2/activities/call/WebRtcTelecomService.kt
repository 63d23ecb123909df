/*
 * Bridges Android Telecom to the app's WebRTC call handling. The system asks this
 * ConnectionService for incoming or outgoing connections. Each Conn it returns registers itself
 * with TelecomAdapter and routes answer, abort, disconnect and reject events to WebRtcController.
 */
package ru.dalmenix.search2.activities.call

import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.PhoneAccountHandle
import app.links.ServiceDelegate
import ru.dalmenix.search2.adapters.CallServiceAdapter
import ru.dalmenix.search2.adapters.TelecomAdapter

class WebRtcTelecomService : ConnectionService() {

    private val webRtcController: WebRtcController by ServiceDelegate(WebRtcController::class.java)
    private val telecomAdapter: TelecomAdapter by ServiceDelegate(TelecomAdapter::class.java)
    private val callServiceAdapter: CallServiceAdapter by ServiceDelegate(CallServiceAdapter::class.java)

    /**
     * The final argument marks the connection as incoming; onCreateOutgoingConnection passes false
     * for the same constructor.
     */
    override fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle,
        request: ConnectionRequest
    ): Connection = Conn(connectionManagerPhoneAccount, request, true)

    override fun onCreateOutgoingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle,
        request: ConnectionRequest
    ): Connection = Conn(connectionManagerPhoneAccount, request, false)

    inner class Conn(
        private val connectionManagerPhoneAccount: PhoneAccountHandle,
        private val request: ConnectionRequest,
        private val isIncome: Boolean
    ) : Connection() {

        init {
            // As a self-managed VoIP connection, the app draws its own call UI, which is why
            // onShowIncomingCallUi below starts it.
            setConnectionProperties(PROPERTY_SELF_MANAGED)
            setAudioModeIsVoip(true)
            // Each new Conn overwrites the adapter's reference, so it points at the most recently
            // created connection.
            telecomAdapter.telecomConnection = this
        }

        // Abort, disconnect and reject all end the same way, by leaving the WebRTC call.
        override fun onAbort() {
            super.onAbort()
            webRtcController.leave()
        }

        override fun onAnswer() {
            super.onAnswer()
            webRtcController.answer()
        }

        override fun onDisconnect() {
            super.onDisconnect()
            webRtcController.leave()
        }

        override fun onReject(rejectReason: Int) {
            super.onReject(rejectReason)
            webRtcController.leave()
        }

        override fun onShowIncomingCallUi() {
            // With no profileId nothing is started, so no incoming call UI appears for this
            // connection.
            webRtcController.profileId?.let {
                callServiceAdapter.callServiceWithIncomeOffer(it.toLong())
            }
        }
    }
}
