/*
 * Renders a toolbar overflow menu of bulk friend-list operations. Each operation that the state
 * offers becomes a menu item, and clicking it sends a BulkAction for that operation. The menu's
 * swipeEnabled flag is worked out from the same state, so it follows list loading and request
 * progress.
 */
package app.friends.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import features.friends.FriendsContract.BulkOperation
import features.friends.FriendsContract.FriendsAction
import features.friends.FriendsContract.FriendsState
import app.vo.MenuItemVO
import mint.dating.R
import overflow.showOverflowMenu
import app.theme.LocalAppColors
@Composable
fun BulkOperationButtons(
    state: FriendsState,
    onAction: (FriendsAction) -> Unit,
    onMenuOpened: () -> Unit
) {
    // Read once, so the menu items and the swipeEnabled check use one list. If the list is empty,
    // the menu has no items and find returns null, so swipeEnabled is false.
    val bulkOperations = state.bulkOperations()

    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){

        // A weight of 1 takes all free width, so even with Arrangement.Start the menu ends up at
        // the row's right edge.
        Spacer(modifier = Modifier.weight(1f))

        val menuItems = bulkOperations.map { operation ->
            val titleRes = when (operation) {
                // This when is an exhaustive expression with no else branch, so any new
                // BulkOperation needs a title here.
                BulkOperation.AcceptAllIncoming -> R.string.friends_in_friends_accept_all
                BulkOperation.RejectAllIncoming -> R.string.friends_in_friends_reject_all
                BulkOperation.CancelAllOutgoing -> R.string.cancelAllRequests
                BulkOperation.ClearIgnored -> R.string.removeAllIgnores
            }
            MenuItemVO(
                title = stringResource(titleRes),
                icon = painterResource(
                    id = if (operation == BulkOperation.AcceptAllIncoming) {
                        // Only accepting gets the done icon; rejecting, cancelling and clearing
                        // all show the close icon.
                        R.drawable.icn_24_done
                    } else {
                        R.drawable.icn_24_close
                    }
                ),
                tintColor = LocalAppColors.current.menuItemTint,
                onClick = { onAction(FriendsAction.BulkAction(operation)) },
            )
        }

        // True only if some operation's list is loaded and non-empty, no request is running, and
        // no pending operation targets that list type. For example, with a loaded outgoing list of
        // 3 items but a pending operation on that list type, CancelAllOutgoing does not qualify.
        showOverflowMenu(
            menuItems = menuItems,
            swipeEnabled = bulkOperations
                .find { op -> op in state.bulkOperations() && state.listState(op.listType).let { it.loaded && it.items.isNotEmpty() } &&
                        state.runningRequests.isEmpty() && state.pendingOperations.values.none { p -> p.listType == op.listType }}
            != null,
            iconTint = LocalAppColors.current.overflowIconTint,
            onMenuOpened = onMenuOpened
        )
    }
}
