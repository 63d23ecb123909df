/*
 * Renders one incoming friend request as a clickable profile overlay with reject and accept
 * controls below it, then a divider.
 */
package app.friends.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.profile.view.ProfileOverlay
import app.compose.state.HalfWidthDivider
import app.vo.mapFromProfile
import ru.dalmenix.search2.data.FriendData

@Composable
fun IncomingFriendRequestItem(
    data: FriendData,
    acceptEnabled: Boolean,
    enabled: Boolean,
    onOpenProfile: (Long) -> Unit,
    onAccept: (Long) -> Unit,
    onReject: (Long) -> Unit,
) {
    val state = remember(data) { mapFromProfile(data.profileData, true) }

    // The bottom slot builds a new FriendsPanelContent each time it composes and invokes it at
    // once with the current composer and 0 as its Int argument; enabled and acceptEnabled are
    // passed through separately.
    ProfileOverlay(
        state = state,
        onClick = { onOpenProfile(state.id) },
        bottomContent = {
            FriendsPanelContent(
                onReject,
                onAccept,
                state,
                enabled,
                acceptEnabled
            ).invoke(currentComposer, 0)
        }
    )

    HalfWidthDivider()
}
