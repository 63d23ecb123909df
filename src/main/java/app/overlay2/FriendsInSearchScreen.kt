/*
 * Shows FriendsTabRowSegment(args) below the all-friends empty state, whose button uses expanded
 * as its enabled flag and calls onOpenSearch.
 */
package app.overlay2

import androidx.compose.runtime.Composable
import app.ads.nativead.NavItem

@Composable
internal fun FriendsInSearchScreen(
    args: NavItem?,
    expanded: Boolean,
    onOpenSearch: () -> Unit,
) {
    EmptyListColumn(
        content = {
            FriendsTabRowSegment(args)
        },
        bottom = {
            FriendsAllEmptyContent(expanded, onOpenSearch)
        },
    )
}
