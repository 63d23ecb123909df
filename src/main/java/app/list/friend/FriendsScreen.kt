/*
 * Builds the friends list screen by giving a shared list layout two composable slots: a search
 * header and a row for each friend. The header gets the nav item, the search flag and the search
 * callback. Each row checks isItemEnabled with the friend's profile id and forwards the three
 * per-friend callbacks. State, scroll state, refresh and last-visible callbacks go to the layout
 * unchanged.
 */
package app.list.friend

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lazy.StateProvider
import app.ads.nativead.NavItem
import app.util.FriendRowRenderer
import content.FriendsListContent as FriendsListLayout
import features.friends.FriendsContract
import ru.dalmenix.search2.data.FriendData

object FriendsScreen {
    @Composable
    fun FriendsListContent(
        state: FriendsContract.FriendListState,
        lazyListState: StateProvider,
        navItem: NavItem?,
        searchEnabled: Boolean,
        isItemEnabled: (Long) -> Boolean,
        onRefresh: () -> Unit,
        onLastVisibleChanged: (Long) -> Unit,
        onOpenProfile: (Long) -> Unit,
        onOpenMessages: (Long) -> Unit,
        onRemoveFriend: (Long) -> Unit,
        onOpenSearch: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val searchField = @Composable {
            CacheEntryHolder(
                localizer = navItem,
                searchEnabled = searchEnabled,
                onOpenSearch = onOpenSearch,
            )
        }
        // The id is read only for the enabled check. The callbacks are passed as they are, not
        // bound to this friend, so whatever id they receive is supplied by FriendRowRenderer when
        // it calls them.
        val friendRowContent: @Composable (FriendData) -> Unit = { friend ->
            val friendId = friend.profileData.id
            FriendRowRenderer.renderFriendRow(
                friend = friend,
                isEnabled = isItemEnabled(friendId),
                onOpenProfile = onOpenProfile,
                onOpenMessages = onOpenMessages,
                onRemoveFriend = onRemoveFriend,
            )
        }

        // Only the two slots are built here; everything else is forwarded unchanged.
        FriendsListLayout(
            state = state,
            lazyListState = lazyListState,
            localizer = navItem,
            onRefresh = onRefresh,
            onLastVisibleChanged = onLastVisibleChanged,
            searchField = searchField,
            modifier = modifier,
            friendRowContent = friendRowContent
        )
    }
}
