/*
 * Produces a boolean state that reports whether the scroll button should show, based on a lazy
 * list's first visible item, its scroll offset and a count of new items. A snapshot flow watches
 * these three values. Each distinct change is compared with the last recorded position. The state
 * becomes false only when the list is empty or at index 0 and there are no new items. Any other
 * recorded movement sets it to true.
 */
package ru.dalmenix.search2.activities.chat.ui.mols

import android.util.Log

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlin.math.absoluteValue

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun rememberScrollButtonState2(
    scrollState: LazyListState,
    newCount: Int,
    threshold: Dp = 32.dp
): State<Boolean> {
    // The threshold is turned into pixels for the current density, for example 32dp at density 2
    // gives 64px.
    val thresholdPx = with(LocalDensity.current) { threshold.toPx() }
    // The starting value is newCount > 0, and the producer restarts whenever the list state, the
    // count or the threshold changes.
    return produceState(newCount > 0, scrollState, newCount, threshold) {
        var lastIndex: Int = scrollState.firstVisibleItemIndex
        var lastScrollOffset: Int = scrollState.firstVisibleItemScrollOffset

        snapshotFlow {
            Triple(
                scrollState.firstVisibleItemIndex,
                scrollState.firstVisibleItemScrollOffset,
                newCount,
            )
        }.distinctUntilChanged().collectLatest { state ->
            val (index, offset, count) = state

            // The list counts as at its start when it has no items or its first visible item is
            // index 0.
            val isEmpty =
                scrollState.layoutInfo.totalItemsCount == 0 || index == 0

            Log.d("Scroll button", "Index: $index, offset: $offset, atEnd: $isEmpty")
            when {
                isEmpty && count == 0 -> {
                    value = false
                    lastIndex = index
                    lastScrollOffset = offset
                }

                count > 0 -> {
                    value = true
                    lastIndex = index
                    lastScrollOffset = offset
                }

                index != lastIndex -> {
                    lastIndex = index
                    lastScrollOffset = offset
                    value = true
                }

                else -> {
                    // Within the same item, the button appears only after the offset has moved at
                    // least thresholdPx from the last recorded offset. With 64px and a last offset
                    // of 10, a move to 50 leaves everything unchanged, while a move to 80 records
                    // 80 and shows the button.
                    val offsets = (offset - lastScrollOffset)
                    if (index != lastIndex || offsets.absoluteValue >= thresholdPx) {
                        lastIndex = index
                        lastScrollOffset = offset
                        value = true
                    }
                }
            }
        }
    }
}
