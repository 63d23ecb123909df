/*
 * Turns pager swipes into tab selections. It observes pagerState.currentPage as a snapshot flow
 * and drops repeated page values. Each new page goes to FriendsScreenTabCollector, which sends
 * SelectTab only when that page's tab differs from the current one.
 */
package app.friends.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

import friendsmodel.FriendsViewModel.FriendsAction
import friendsmodel.FriendsViewModel.FriendsTab

class FriendsScreenCollectFlow(
    private val pagerState: PagerState,
    private val currentTab: State<FriendsTab>,
    private val onAction: State<(FriendsAction) -> Unit>,
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect(FriendsScreenTabCollector(currentTab, onAction))
    }

}
