/*
 * Draws each photo of an event as a 60 dp clickable thumbnail inside a flow row; a tap opens that
 * photo, from the event's album, in the photo screen for the event sender.
 */
package systemevents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.photo.AsyncPhoto
import app.vo.EventVO

internal class EventGroupRowContent(
    private val fragment: EventsFragment,
    private val state: EventVO
) : @Composable FlowRowScope.() -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        // An event with no photos draws nothing.
        state.photos.forEach { photo ->
            AsyncPhoto(
                photo.photo.url,
                Modifier.size(60.dp).clickable(role = Role.Button) {
                    // The activity is looked up at click time, so a tap after the fragment
                    // detaches throws.
                    val activity = fragment.requireActivity()
                    fragment.transitionManager.openPhoto(
                            activity,
                            state.profileFrom.profileId,
                            photo.photo.id,
                            state.albumId,
                            0,
                            null,
                            showComments = false)
                }
            )
        }
    }
}
