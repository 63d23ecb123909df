/*
 * Shows FriendsTabRowSegment(args) below the ignored-friends empty state, which has no action.
 */
package app.overlay2

import androidx.compose.runtime.Composable
import app.ads.nativead.NavItem

@Composable
internal fun FriendsTabEntry(args: NavItem?) {
    EmptyListColumn(
        content = {
            FriendsTabRowSegment(args)
        },
        bottom = ignoredEmpty,
    )
}
