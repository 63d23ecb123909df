/*
 * Refreshes the call duration in the calling view every half second while the activity is resumed,
 * until the controller's UI state stops being active.
 */
package activities.main.webrtc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.links.ServiceDelegate
import kotlinx.coroutines.delay
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.widgets.CallingView

class DurationUpdaterStarter(
        private val activity: BaseMainActivity,
        private val callView: CallingView,
        private val webRtcHolder: ServiceDelegate<WebRtcController>

) {
    suspend fun start() {
        val webRtcController by webRtcHolder
        // Leaving RESUMED cancels the loop and returning restarts it; the time is recomputed from
        // connectedAt, so nothing is lost meanwhile.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            while (true) {
                if (!webRtcController.uiState.value.isActive()) break
                val connectedTime = webRtcController.connectedAt.value
                // Zero means not yet connected and shows 0; connectedAt 10 500 ms ago shows 10, as
                // integer division truncates.
                if (connectedTime != 0L) {
                    val duration = (System.currentTimeMillis() - webRtcController.connectedAt.value)
                    callView.setDurationSec(duration / 1000)
                } else callView.setDurationSec(0)
                delay(500)
            }
        }
    }
}
