/*
 * Same layout as FriendsInSearchScreen, but the area above FriendsTabRowSegment(args) shows the
 * friends_out empty state; expanded enables its button, which calls onOpenSearch.
 */
package app.overlay2

import androidx.compose.runtime.Composable
import app.ads.nativead.NavItem

@Composable
internal fun FriendsOutSearchScreen(
    args: NavItem?,
    expanded: Boolean,
    onOpenSearch: () -> Unit,
) {
    EmptyListColumn(
        content = {
            FriendsTabRowSegment(args)
        },
        bottom = {
            FriendsOutEmptyContent(expanded, onOpenSearch)
        },
    )
}
