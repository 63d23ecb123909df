/*
 * Chooses one of three views from FriendListState: a centered loading indicator, the caller's
 * empty placeholder, or a pull-to-refresh LazyColumn with ads between rows. Rows are keyed by
 * FriendItemRenderer and drawn by FriendListItem. A LaunchedEffect reports the last visible index
 * through friendsListCollector.
 */
package content

import app.ads.nativead.NavItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import features.friends.FriendsContract.FriendListState
import app.photo.LoadingIndicator
import ru.dalmenix.search2.data.FriendData
import app.theme.LocalThemeColors
/**
 * Shared by every row through FriendListItem, which asks it whether an ad follows a given index.
 */
internal val defaultAdsSlot: NavItem.Slot = NavItem.Slot(
    NavItem.Type.Friends,
    NavItem.Size.Small,
    5
)

@Composable
internal fun FriendsListContent(
    state: FriendListState,
    lazyListState: LazyListState,
    ads: NavItem,
    onRefresh: () -> Unit,
    onLastVisibleChanged: (Int) -> Unit,
    emptyContent: @Composable () -> Unit,
    modifier: Modifier,
    itemContent: @Composable (FriendData) -> Unit,
) {
    val pullRefreshState = state.isRefreshing
    val isLoading = state.isLoading
    // Full-screen loading indicator
    if (isLoading && state.items.isEmpty() && !state.isError) {
        // Shown only on a first load with nothing to display; once items exist, loading keeps the
        // list on screen, and an error skips this view.
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            LoadingIndicator()
        }
        return
    }
    // Placeholder for an empty list
    if (!isLoading && state.items.isEmpty() && !pullRefreshState) {
        Box(modifier = modifier.fillMaxSize()) {
            emptyContent()
        }
        return
    }
    // Created only on the list path; the pullRefresh modifier and the indicator both read this one
    // state.
    val refreshState = rememberPullRefreshState(pullRefreshState, onRefresh)
    Box(modifier = modifier.fillMaxSize().pullRefresh(refreshState)) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyListState) {
            val items = state.items
            items(
                count = items.size,
                key = FriendItemRenderer(FriendKeyFunction(), items),
                contentType = NullContentType(items),
            ) { index ->
                FriendListItem(items, itemContent, state, ads)(this, index)
            }
        }
        PullRefreshIndicator(
            refreshing = state.isRefreshing,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = Color.Transparent,
            contentColor = LocalThemeColors.current.refreshIndicatorColor,
        )
    }
    // Restarts collection only when a different list state is passed; the early returns mean no
    // effect runs on the loading and empty views.
    LaunchedEffect(lazyListState) {
        friendsListCollector(lazyListState, onLastVisibleChanged)
    }
}
