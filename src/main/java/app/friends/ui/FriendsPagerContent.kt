/*
 * Renders one pager page of the friends screen, chosen by its index in FriendsTab.entries: the
 * friends list, the requests page or the black list. The class holds the screen state, the
 * per-list scroll states, the badge info and the two callbacks, and invoke is called once per
 * page. Callback wrappers are built inside remember, keyed on state, onAction or onNavigate, so
 * each one is recreated only when its own input changes.
 */
package app.friends.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import actions.ActionRunner

import app.flow.BadgeInfo

import callbacks.NavigateCallback
import callbacks.StateCallback

import commands.ActionCommand

import app.scroll.w2_2

import friendslists.FriendsLayoutFriends
import friendslists.IgnoreListScreenContent

import features.friends.FriendsContract.FriendsEvent
import friendsmodel.FriendsViewModel.FriendsAction
import friendsmodel.FriendsViewModel.FriendsState
import friendsmodel.FriendsViewModel.FriendsTab

import friendsrequests.FriendsRequestsContent

import handlers.ActionHandler
import handlers.NavigateHandler
import handlers.StateHandler

import listeners.NavigateListener

class FriendsPagerContent(
    private val state: FriendsState,
    private val friendsListState: LazyListState,
    private val badgeInfo: BadgeInfo?,
    private val onAction: (FriendsAction) -> Unit,
    private val onNavigate: (FriendsEvent) -> Unit,
    private val requestsListState: LazyListState,
    private val sentRequestsListState: LazyListState,
    private val blackListState: LazyListState,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // An index with no matching FriendsTab yields null, and that page is left empty.
        when (FriendsTab.entries.getOrNull(page)) {
            // The friends page receives only state.friends and the friendsEnabled flag directly,
            // while the wrapper remembered on state still captures the full state.
            FriendsTab.FRIENDS -> FriendsLayoutFriends(
                state.friends,
                friendsListState,
                badgeInfo,
                state.friendsEnabled,
                remember(state) { StateCallback(1, state) },
                remember(onAction) { w2_2(1, onAction) },
                remember(onAction) { ActionHandler(1, onAction) },
                remember(onNavigate) { NavigateCallback(1, onNavigate) },
                remember(onNavigate) { NavigateHandler(1, onNavigate) },
                remember(onNavigate) { NavigateListener(1, onNavigate) },
                remember(onNavigate) { NavigateRunner(0, onNavigate) },
                Modifier.fillMaxSize(),
            )
            // Incoming and sent requests share one page, so this page gets the whole state and
            // both request scroll states instead of a single list.
            FriendsTab.INCOMING_REQUESTS -> {
                FriendsRequestsContent(
                    state,
                    requestsListState,
                    sentRequestsListState,
                    badgeInfo,
                    onAction,
                    onNavigate,
                    Modifier.fillMaxSize(),
                )
            }
            // The black-list page gets state.blackList and its own scroll state, with callback
            // wrappers built by the same keyed remember pattern.
            FriendsTab.BLACK_LIST -> {
                IgnoreListScreenContent(
                    state.blackList,
                    blackListState,
                    badgeInfo,
                    remember(state) { StateHandler(1, state) },
                    remember(onAction) { ActionRunner(1, onAction) },
                    remember(onAction) { ActionMapper(onAction) },
                    remember(onNavigate) { NavigateMapper(0, onNavigate) },
                    remember(onAction) { ActionCommand(1, onAction) },
                    Modifier.fillMaxSize(),
                )
            }
            null -> {}
        }
    }
}
