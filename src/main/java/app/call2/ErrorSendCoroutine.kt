/*
 * Sends an error report for the controller's current call to the server and logs whether it went
 * out.
 */
package app.call2

import links.requestSuspend
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.commands.PostCallCommand

internal suspend fun WebRtcController.errorSend() {
    // Without both a call id and a token nothing is sent; request failures are caught and logged.
    val callId_ = callId ?: return
    val callToken_ = callToken ?: return
    try {
        requestSuspend(callRepository.client, callRepository, PostCallCommand.error(callId_, callToken_))
        log("error sent")
    } catch (e: Exception) {
        e.printStackTrace()
        log("error not sent $e")
    }
}
