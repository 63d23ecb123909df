/*
 * Tells the server the user left the given call, then logs; unlike errorSend, nothing here catches
 * a failed request.
 */
package app.call2

import links.requestSuspend
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.commands.PostCallCommand

internal suspend fun WebRtcController.sendLeft(callId: Long, callToken: String) {
    requestSuspend(callRepository.client, callRepository, PostCallCommand.left(callId, callToken))
    log("left sent")
}
