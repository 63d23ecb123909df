package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list back to its first item.
 */
class ScrollToTopCoroutine(
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Jump near the top before animating the rest of the way.
        if (listState.firstVisibleItemIndex > 4) {
            listState.scrollToItem(4)
        }
        // From item 4 or closer, the animation covers at most four items.
        listState.animateScrollToItem(0, 0)
    }
}
