package app.friends2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import features.friends.FriendsContract.FriendsState
import features.friends.FriendsContract.RequestTab

/**
 * The list fills all height left over by weight(1f), and the tab bar sits below it.
 */
@Composable
fun renderContent(
    state: FriendsState,
    incomingListState: ListState,
    outgoingListState: ListState,
    navItem: NavItem,
    onAction: (FriendsEvent) -> Unit,
    onNavigate: (FriendsEffect) -> Unit,
    modifier: Modifier
) {
    // Tab changes only send SelectTab. The shown list switches once the new state comes back in,
    // not on the click itself.
    val selected = state.tab
    Column(modifier = modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(1f)) {
            // Only the selected list is composed. Each tab has its own ListState passed in from
            // the caller, so its scroll position survives switching away and back.
            when (selected) {
                RequestTab.Incoming -> {
                    // Incoming rows offer accept and decline, and outgoing rows offer cancel. Both
                    // tabs send the same HideRequest event and ask state.isProcessing for each
                    // request.
                    IncomingRequestsList(
                        state = state.incoming,
                        listState = incomingListState,
                        navItem = navItem,
                        isProcessing = { request -> state.isProcessing(request) },
                        onLoadMore = { onAction(FriendsEvent.LoadMoreIncoming) },
                        onAccept = { request -> onAction(FriendsEvent.AcceptRequest(request)) },
                        onOpenProfile = { request -> onNavigate(FriendsEffect.OpenProfile(request)) },
                        onDecline = { request -> onAction(FriendsEvent.DeclineRequest(request)) },
                        onHide = { request -> onAction(FriendsEvent.HideRequest(request)) },
                        onOpenSearch = { onNavigate(FriendsEffect.OpenSearch) },
                        onOpenSuggestions = { onNavigate(FriendsEffect.OpenSuggestions) }
                    )
                }
                RequestTab.Outgoing -> {
                    // Only this list receives state.isLoading.
                    OutgoingRequestsList(
                        state = state.outgoing,
                        listState = outgoingListState,
                        navItem = navItem,
                        isLoading = state.isLoading,
                        isProcessing = { request -> state.isProcessing(request) },
                        onLoadMore = { onAction(FriendsEvent.LoadMoreOutgoing) },
                        onCancel = { request -> onAction(FriendsEvent.CancelRequest(request)) },
                        onOpenProfile = { request -> onNavigate(FriendsEffect.OpenProfile(request)) },
                        onHide = { request -> onAction(FriendsEvent.HideRequest(request)) },
                        onOpenSearch = { onNavigate(FriendsEffect.OpenSearch) }
                    )
                }
            }
        }
        renderTabs(
            selected = selected,
            onSelect = { tab -> onAction(FriendsEvent.SelectTab(tab)) }
        )
    }
}
