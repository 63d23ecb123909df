/*
 * Shows the event's time as a relative string, in the app's text14 style at 12 sp.
 */
package systemevents

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import app.theme.LocalAppTypography
import app.webrtc.RelativeTimeFormatter
import app.vo.EventVO

internal class SystemEventTextContent(
    private val fragment: EventsFragment,
    private val state: EventVO,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on state.time, so formatting reruns only when the event time changes; the !!
        // throws if formatTime returns null.
        val time = remember(state.time) {
            RelativeTimeFormatter(fragment.requireContext()).also { it.startTime = state.time }.formatTime()
        }!!
        Text(
            text = time,
            style = LocalAppTypography.current.text14.copy(
                fontSize = 12.sp
            )
        )
    }
}
