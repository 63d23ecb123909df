/*
 * Hosts the friends screen. It reads the view model's state with lifecycle awareness and keeps one
 * scroll state per list. It starts loading once per view model and passes everything to
 * FriendsLayoutContent inside a ScreenContainer.
 */
package app.friends.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.flow.BadgeInfo

import features.friends.FriendsContract.FriendsEvent
import friendsmodel.FriendsViewModel
import friendsmodel.FriendsViewModel.FriendsAction

import uikit.ScreenContainer

/**
 * Экран списков друзей: подписывается на состояние [viewModel], отправляет [FriendsAction.Init]
 * и отображает содержимое вкладок.
 *
 * @param badgeInfo Информация о бейджах
 * @param onNavigate Обработчик навигации
 */
@Composable
fun FriendsLayout(
    viewModel: FriendsViewModel,
    badgeInfo: BadgeInfo?,
    isActive: Boolean,
    onNavigate: (FriendsEvent) -> Unit,
) {
    val state = viewModel.state.collectAsStateWithLifecycle()
    // Each list gets its own LazyListState, remembered here above the pager content, so a list's
    // scroll position stays with this screen rather than with a single page.
    val friendsListState = rememberLazyListState()
    val requestsListState = rememberLazyListState()
    val sentRequestsListState = rememberLazyListState()
    val blackListState = rememberLazyListState()
    // Keyed on viewModel, so Init is sent once per instance and is sent again only when a
    // different view model is passed in, not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.onAction(FriendsAction.Init) }
    ScreenContainer {
        FriendsLayoutContent(
            badgeInfo,
            isActive,
            friendsListState,
            requestsListState,
            sentRequestsListState,
            blackListState,
            viewModel,
            onNavigate,
            state,
        )
    }
}
