/*
 * Builds the incoming friend requests screen on the shared list layout. It puts a requests header
 * in the slot that the other list screens use for search. Each row shows an incoming request with
 * accept and reject actions. Each action is enabled separately by asking isItemEnabled with the
 * friend's id and the matching action type.
 */
package app.list.friend

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lazy.StateProvider
import app.ads.nativead.NavItem
import app.friends.dialog.IncomingFriendRequestSection
import features.friends.FriendsContract
import content.FriendsListContent as FriendsListLayout
import ru.dalmenix.search2.data.FriendData

object RequestsListScreen {
    @Composable
    fun RequestsListContent(
        state: FriendsContract.FriendListState,
        lazyListState: StateProvider,
        navItem: NavItem?,
        isItemEnabled: (Long, FriendsContract.FriendActionType) -> Boolean,
        onRefresh: () -> Unit,
        onLastVisibleChanged: (Long) -> Unit,
        onOpenProfile: (Long) -> Unit,
        onAccept: (Long) -> Unit,
        onReject: (Long) -> Unit,
        onOpenVelsaVik: () -> Unit,
        onOpenProfileUp: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val searchField = @Composable {
            // The two header callbacks open other screens and take no friend id.
            RequestsHeader(
                onOpenVelsaVik = onOpenVelsaVik,
                onOpenProfileUp = onOpenProfileUp
            )
        }
        // isItemEnabled is called twice for each row, once per action type, so accept and reject
        // can each be disabled without the other.
        val rowContent: @Composable (FriendData) -> Unit = { friend ->
            val friendId = friend.profileData.id
            IncomingFriendRequestSection.IncomingFriendRequestItem(
                friend = friend,
                canAccept = isItemEnabled(friendId, FriendsContract.FriendActionType.AcceptIncomingRequest),
                canReject = isItemEnabled(friend.profileData.id, FriendsContract.FriendActionType.RejectIncomingRequest),
                onOpenProfile = onOpenProfile,
                onAccept = onAccept,
                onReject = onReject
            )
        }

        // Apart from the header and row slots, the layout receives the same arguments as the other
        // friend list screens.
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
