/*
 * Turns phone-state broadcasts and the custom answer and leave actions into calls on the
 * controller resolved through ServiceDelegate: a phone going off-hook or the leave action ends the
 * call, and the answer action answers it.
 */
package ru.dalmenix.search2.activities.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import ru.dalmenix.search2.adapters.TelecomAdapter
import app.links.ServiceDelegate

class WebRtcBroadcastReceiver : BroadcastReceiver() {

    private val webRtcController by ServiceDelegate(WebRtcController::class.java)
    private val telecomAdapter by ServiceDelegate(TelecomAdapter::class.java)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
            // The adapter is resolved here; its value is not used.
            telecomAdapter
            val state = intent.getStringExtra("state")
            // Off-hook means a regular phone call is dialing, active or on hold, so the WebRTC
            // call is left.
            if (TelephonyManager.EXTRA_STATE_OFFHOOK == state) {
                webRtcController.leave()
            }
        }
        if (intent.action == "ru.dalmenix.search2.activities.call.ACTION_ANSWER") {
            webRtcController.answer()
            // The return keeps an answer broadcast from reaching the leave check below.
            return
        }
        if (intent.action == "ru.dalmenix.search2.activities.call.ACTION_LEAVE") {
            webRtcController.leave()
        }
    }
}
