/*
 * Stops the call service after a half-second pause.
 */
package app.call2

import android.content.Intent
import kotlinx.coroutines.delay
import ru.dalmenix.search2.activities.call.WebRtcCallService
import ru.dalmenix.search2.activities.call.WebRtcController

internal suspend fun WebRtcController.hideNotification() {
    // The stop comes only after this cancellable delay, so cancelling the coroutine here skips it.
    delay(500)

    val context = contextHolder.context
    context.stopService(Intent(context, WebRtcCallService::class.java))
}
