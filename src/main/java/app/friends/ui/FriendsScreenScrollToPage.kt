/*
 * Moves the pager to the page of the tab stored in state, animating only when the pager sits on a
 * different page, so a pager that already matches is left alone.
 */
package app.friends.ui

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

import friendsmodel.FriendsViewModel.FriendsState

class FriendsScreenScrollToPage(
    private val listState: FriendsState,
    private val pagerState: PagerState,
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val page = tabIndex(listState.tab)
        if (pagerState.currentPage != page) {
            pagerState.animateScrollToPage(page)
        }
    }
}
