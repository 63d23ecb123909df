/*
 * Passes the currently selected list type and its list state to onListSelected, but only once the
 * screen and the pager have settled on that list.
 */
package app.friends.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.CoroutineScope

import ru.dalmenix.search2.data.enums.FriendListType

import friendsmodel.FriendsViewModel.FriendListState
import friendsmodel.FriendsViewModel.FriendsState

class FriendsScreenLaunchedEffect(
    private val pagerState: PagerState,
    private val listState: FriendsState,
    private val onListSelected: (FriendListType, FriendListState) -> Unit,
    private val lifecycleState: State<Lifecycle.State>,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(coroutine: CoroutineScope) {
        // Three conditions must all hold: the lifecycle is RESUMED, no scroll is in progress, and
        // the pager already shows the page for state.tab. Otherwise nothing is reported by this
        // call.
        if (lifecycleState.value == Lifecycle.State.RESUMED && !pagerState.isScrollInProgress && pagerState.currentPage == tabIndex(listState.tab)) {
            onListSelected(listState.currentType(), listState.listFor(listState.currentType()))
        }
    }
}
