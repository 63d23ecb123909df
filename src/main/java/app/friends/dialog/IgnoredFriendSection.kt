/*
 * Renders one ignored profile as a clickable overlay whose bottom slot offers removal from the
 * ignore list, followed by a divider.
 */
package app.friends.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.profile.view.ProfileOverlay
import app.compose.state.HalfWidthDivider
import app.vo.mapFromProfile
import ru.dalmenix.search2.data.FriendData

@Composable
fun IgnoredFriendItem(
    data: FriendData,
    enabled: Boolean,
    onOpenProfile: (Long) -> Unit,
    onRemoveFromIgnore: (Long) -> Unit,
) {
    // Keyed on data, so the profile is mapped again only when a different data value arrives, not
    // on every recomposition.
    val state = remember(data) { mapFromProfile(data.profileData, true) }

    ProfileOverlay(
        state = state,
        onClick = { onOpenProfile(state.id) },
        bottomContent = {
            IgnoredFriendContent(onRemoveFromIgnore, state, enabled)
        }
    )

    HalfWidthDivider()
}
