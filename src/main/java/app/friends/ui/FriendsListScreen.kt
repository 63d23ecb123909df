/*
 * Shows the friends screen: a toolbar with bulk actions, a tab row with counters, and a three-page
 * pager. The selected tab in state and the pager stay in sync in both directions. A state change
 * animates the pager to the matching page, and a page that settles after a swipe sends
 * TabSelected. A third effect reports the visible list through onListShown whenever its inputs
 * change.
 */
package app.friends.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import features.friends.FriendsContract.FriendTab
import features.friends.FriendsContract.FriendsAction
import features.friends.FriendsContract.FriendsState
import friendsmodel.FriendsViewModel.FriendListState
import mint.dating.R
import ru.dalmenix.search2.data.enums.FriendListType
import app.ads.nativead.NavItem
import tabs.CounterTabRow
import toolbar.AppToolbar

@Composable
fun FriendsScreen(
    state: FriendsState,
    navItem: NavItem?,
    showMenu: Boolean,
    allFriendsListState: LazyListState,
    incomingRequestsListState: LazyListState,
    outgoingRequestsListState: LazyListState,
    ignoredProfilesListState: LazyListState,
    onAction: (FriendsAction) -> Unit,
    onNavigate: (Boolean) -> Unit,
    onListShown: (FriendListType, FriendListState) -> Unit,
    onMenuOpened: (FriendListType) -> Unit,
) {
    val activeTab = state.selectedTab
    // The page count is fixed at 3, matching the cases of tabIndex. The initial page comes from
    // the selected tab, so the first composition needs no animation.
    val pagerState = rememberPagerState(initialPage = activeTab.tabIndex()) { 3 }
    // Kept up to date so the long-lived settledPage collector reads the latest tab and callback
    // without restarting.
    val currentTab by rememberUpdatedState(activeTab)
    val currentOnAction by rememberUpdatedState(onAction)
    // Lifecycle state is collected as Compose state so it can be an effect key. Returning to
    // RESUMED therefore reports the shown list again.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()

    LaunchedEffect(
        pagerState.isScrollInProgress,
        pagerState.settledPage,
        state.selectedTab,
        state.listsState,
        state.listState(state.currentListType()),
        lifecycleState,
    ) {
        // Any key change re-runs this check, such as a list finishing its load. As a result,
        // onListShown can be called more than once for the same list, but never during a scroll or
        // below RESUMED.
        if (!pagerState.isScrollInProgress && lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
            onListShown(state.currentListType(), state.listState(state.currentListType()))
        }
    }

    LaunchedEffect(activeTab) {
        val page = state.selectedTab.tabIndex()
        // Skipped when the pager already shows the page, for example after a swipe that settled
        // there and then updated the state.
        if (pagerState.currentPage != page) {
            pagerState.animateScrollToPage(page)
        }
    }

    LaunchedEffect(pagerState) {
        // settledPage changes only when a swipe or animation ends. The comparison stops an echo:
        // after a state-driven scroll lands on the selected page, no TabSelected is sent.
        snapshotFlow { pagerState.settledPage }.collect { page ->
            if (page != currentTab.tabIndex()) {
                currentOnAction(FriendsAction.TabSelected(page))
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.Start
    ) {
        AppToolbar(
            title = stringResource(R.string.allFriends),
            navigationIcon = if (showMenu) R.drawable.ic_menu else R.drawable.ic_back_new,
            onNavigationClick = { onNavigate(showMenu) },
            content = {
                BulkOperationButtons(
                    state = state,
                    onAction = onAction,
                    onMenuOpened = { onMenuOpened(state.currentListType()) },
                )
            },
        )

        // The count appears in the label only when it is positive; otherwise the plain title is
        // used.
        val allLabel = if (state.allFriendsCount > 0)
            stringResource(R.string.friends_all_friends_tab_format, state.allFriendsCount)
        else
            stringResource(R.string.friends_all_friends_tab)

        val incomingLabel = stringResource(R.string.friends_in_friends_tab)

        // The unseen count wins when positive; a zero result shows no counter
        val incomingCount = (state.unseenIncomingCount.takeIf { it > 0 } ?: state.incomingCount)
            .takeIf { it > 0 }

        // The order must match tabIndex: 0 is all friends, 1 is incoming and 2 is ignored. Only
        // the incoming tab has a counter.
        val menuItems = listOf(
            allLabel to null,
            incomingLabel to incomingCount,
            stringResource(R.string.ignoreTitle) to null
        )

        // The highlight follows pagerState.currentPage, so it moves during a swipe. A click only
        // sends TabSelected, and the pager follows once the state updates.
        CounterTabRow(
            menuItems,
            pagerState.currentPage,
            onItemSelected = { index ->
                onAction(FriendsAction.TabSelected(index))
            }
        )

        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { index ->
            FriendsPagerContent(
                state = state,
                navItem = navItem,
                allFriendsListState = allFriendsListState,
                incomingRequestsListState = incomingRequestsListState,
                outgoingRequestsListState = outgoingRequestsListState,
                ignoredProfilesListState = ignoredProfilesListState,
                onAction = onAction,
                onNavigate = onNavigate,
                page = index,
            )
        }
    }
}

/**
 * Maps tabs to pager pages. Adding a tab also needs a new case here and a larger fixed page count
 * in FriendsScreen.
 */
fun FriendTab.tabIndex(): Int = when (this) {
    FriendTab.Friends -> 0
    FriendTab.RequestsIn -> 1
    FriendTab.Ignored -> 2
}
