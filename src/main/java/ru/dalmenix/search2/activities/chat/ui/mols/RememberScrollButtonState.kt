/*
 * Decides whether a scroll-to-end button is shown while the user scrolls a lazy list. Index,
 * offset and new-item count are read as one snapshot flow. New items always show the button, and
 * reaching the end with no new items hides it. Otherwise the direction of travel from a stored
 * anchor position decides, but only after the movement exceeds a pixel threshold.
 */
package ru.dalmenix.search2.activities.chat.ui.mols

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.abs

@Composable
fun rememberScrollButtonState(
    scrollState: LazyListState,
    reverseLayout: Boolean,
    newCount: Int,
    endThreshold: Int = 2,
    threshold: Dp = 32.dp
): State<Boolean> {
    // Converted to pixels with the current density so it can be compared with the list's pixel
    // scroll offsets.
    val thresholdPx = with(LocalDensity.current) { threshold.toPx() }
    // A change to any key restarts the producer, which resets the anchor; the button starts
    // visible when new items are already pending.
    return produceState(
        initialValue = newCount > 0,
        scrollState, reverseLayout, newCount, endThreshold, threshold
    ) {
        // The anchor is the position where visibility was last decided, and movement is measured
        // from it.
        var anchorIndex = scrollState.firstVisibleItemIndex
        var anchorOffset = scrollState.firstVisibleItemScrollOffset
        snapshotFlow {
            Triple(
                first = scrollState.firstVisibleItemIndex,
                second = scrollState.firstVisibleItemScrollOffset,
                third = newCount
            )
        }
            .distinctUntilChanged()
            .conflate()
            .collect { (index, offset, newCount) ->
                when {
                    scrollState.layoutInfo.run {
                        // An empty list, or no visible items (null becomes != true), counts as
                        // being at the end; with 10 items and endThreshold 2, last visible index 8
                        // is at the end but 7 is not.
                        totalItemsCount == 0 || if (reverseLayout) {
                            visibleItemsInfo.firstOrNull()?.index?.let { it >= endThreshold } != true
                        } else {
                            visibleItemsInfo.lastOrNull()?.index?.let { it < totalItemsCount - endThreshold } != true
                        }
                    } && newCount == 0 -> { // кнопка пропадает, когда добрались до конца и новых сообщений нет
                        value = false
                        anchorIndex = index
                        anchorOffset = offset
                    }
                    newCount > 0 -> { // если пришли новые - кнопка появляется, даже если мы не так далеко отстоим от конца
                        value = true
                        anchorIndex = index
                        anchorOffset = offset
                    }
                    else -> {
                        val deltaIndex = index - anchorIndex
                        val delta = when { // расстояние от последней точки
                            // Any item change is treated as exactly one threshold, so it always
                            // gets past the dead-zone check below.
                            deltaIndex != 0 -> thresholdPx // если перелистнулась страница, расстояние это все равно threshold, чтоб не мусолить
                            else -> (offset - anchorOffset).toFloat()
                        }
                        // True for movement toward higher indices, either across items or by a
                        // growing offset within the same item.
                        val scrolled = deltaIndex >= 0 && (deltaIndex > 0 || delta > 0)
                        val isOverscroll = if (reverseLayout) !scrolled else scrolled // overscroll (-) для реверсивного лейаута инвертирован
                        when {
                            // Movement under the threshold inside the same item keeps both the
                            // value and the anchor, so small jitters never toggle the button.
                            deltaIndex == 0 && abs(delta) < thresholdPx -> {}
                            isOverscroll -> {
                                anchorIndex = index
                                anchorOffset = offset
                                value = true
                            }

                            else -> {
                                anchorIndex = index
                                anchorOffset = offset
                                value = false
                            }
                        }
                    }
                }
            }
    }
}
