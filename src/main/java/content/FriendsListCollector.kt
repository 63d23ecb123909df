package content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun friendsListCollector(lazyListState: LazyListState, onVisibleChanged: (Int) -> Unit) {
    // Reports the index of the last visible item each time it changes
    val state = snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
    // Nulls from an empty layout are dropped and repeats are suppressed, so the callback fires
    // only when the last index changes.
    val basicFlow = state.filterNotNull().distinctUntilChanged()
    basicFlow.collect(FriendsListEmitter(onVisibleChanged))
}
