/*
 * Renders a friend list by delegating to FriendsListContent. The header is a BalanceFragment that
 * gets the same padding, the ad flag and the search action. A FriendRowRenderer draws each row.
 * The refresh and last-visible-index callbacks pass straight through, with the latter renamed to
 * onLastVisibleIndexChanged.
 */
package app.list.friend

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.list.ContentPadding
import content.FriendsListContent
import features.friends.FriendsContract

@Composable
internal fun renderFriendList(
    state: FriendsContract.FriendListState,
    lazyListState: LazyListState,
    contentPadding: ContentPadding?,
    showAds: Boolean,
    isItemEnabled: (Long?) -> Boolean,
    onRefresh: () -> Unit,
    onLastVisibleChanged: (lastVisibleIndex: Int) -> Unit,
    onOpenProfile: (userId: Long?) -> Unit,
    onCancelRequest: (friendId: Long?) -> Unit,
    onOpenSearch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FriendsListContent(
        state = state,
        lazyListState = lazyListState,
        contentPadding = contentPadding,
        onRefresh = onRefresh,
        onLastVisibleIndexChanged = onLastVisibleChanged,
        header = {
            BalanceFragment(
                contentPadding = contentPadding,
                showAds = showAds,
                onFindPeople = onOpenSearch,
            )
        },
        modifier = modifier,
        itemContent = FriendRowRenderer(
            isEnabledFor = isItemEnabled,
            onOpenProfile = onOpenProfile,
            onCancelRequest = onCancelRequest,
        ),
    )
}
