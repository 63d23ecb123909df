/*
 * Suspends until listState has scrolled to the first item with zero offset; it does not use the
 * coroutine scope it receives.
 */
package photoviewer3

import androidx.compose.foundation.lazy.LazyListState

class ScrollResetCoroutine(
    private val listState: LazyListState,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        listState.scrollToItem(0, 0)
    }
}
