/*
 * Builds the ignore list screen on the same shared list layout as the friends screen. It gives the
 * layout a header without a search action and a row for each ignored friend. Each row is enabled
 * per profile id and offers opening the profile or removing the friend from the ignore list.
 */
package app.list.friend

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lazy.StateProvider
import app.ads.nativead.NavItem
import app.friends.dialog.IgnoredFriendSection
import features.friends.FriendsContract
import content.FriendsListContent as FriendsListLayout
import ru.dalmenix.search2.data.FriendData

object IgnoreListScreen {
    @Composable
    fun IgnoreListContent(
        state: FriendsContract.FriendListState,
        lazyListState: StateProvider,
        navItem: NavItem?,
        isItemEnabled: (Long) -> Boolean,
        onRefresh: () -> Unit,
        onLastVisibleChanged: (Long) -> Unit,
        onOpenProfile: (Long) -> Unit,
        onRemoveFromIgnore: (Long) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val searchField = @Composable {
            // No searchEnabled is passed, so CacheEntryHolder uses its own default; the null
            // callback gives the header no search action to invoke.
            CacheEntryHolder(
                localizer = navItem,
                onOpenSearch = null
            )
        }
        // A tap on the row goes to onOpenProfile through the item's onClick parameter.
        val rowContent: @Composable (FriendData) -> Unit = { friend ->
            val friendId = friend.profileData.id
            IgnoredFriendSection.IgnoredFriendItem(
                friend = friend,
                isEnabled = isItemEnabled(friendId),
                onClick = onOpenProfile,
                onRemoveFromIgnore = onRemoveFromIgnore
            )
        }

        FriendsListLayout(
            state = state,
            lazyListState = lazyListState,
            localizer = navItem,
            onRefresh = onRefresh,
            onLastVisibleChanged = onLastVisibleChanged,
            searchField = searchField,
            modifier = modifier,
            friendRowContent = rowContent
        )
    }
}
