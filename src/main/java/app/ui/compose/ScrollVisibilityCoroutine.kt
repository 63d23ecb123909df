/*
 * Collects scroll snapshots of a list for as long as its coroutine runs, and writes the show/hide
 * flag for the scroll-to-top button. SwitchSupplier kind 0 supplies the (index, offset, scrolling)
 * triple that snapshotFlow re-reads on each state change. ScrollVisibilityCollector compares each
 * triple with the previous one to choose the flag.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Tracks the list scroll position and toggles visibility of the scroll-to-top button.
 */
class ScrollVisibilityCoroutine(
    private val listState: LazyListState,
    private val visible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the coroutine is cancelled. The collector is seeded with the
        // position at launch, so the first emission has a baseline to compare against.
        snapshotFlow(SwitchSupplier(0, listState))
            .collect(
                ScrollVisibilityCollector(
                    visible,
                    listState.firstVisibleItemIndex,
                    listState.firstVisibleItemScrollOffset
                )
            )
    }

    class ScrollVisibilityCollector(
        private val visible: MutableState<Boolean>,
        private var lastIndex: Int,
        private var lastOffset: Int
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            val (index, offset, isScrolling) = @Suppress("UNCHECKED_CAST") (value as Triple<Int, Int, Boolean>)
            val scrollingUp = index < lastIndex || (index == lastIndex && offset < lastOffset)
            val scrollingDown = index > lastIndex || (index == lastIndex && offset > lastOffset)

            // At the very top the button always hides. Otherwise the flag changes only while a
            // scroll is in progress. Going from (5, 120) to (5, 80) counts as up and shows the
            // button; going to (6, 0) counts as down and hides it.
            if (index == 0 && offset == 0) {
                visible.value = false
            } else if (isScrolling) {
                if (scrollingUp) {
                    visible.value = true
                } else if (scrollingDown) {
                    visible.value = false
                }
            }
            // The stored position is updated on every emission, even when the flag is unchanged.
            lastIndex = index
            lastOffset = offset
        }
    }
}
