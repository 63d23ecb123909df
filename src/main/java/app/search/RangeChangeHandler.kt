/*
 * Callable used as a slider's range callback: each float range is rounded and clamped, and only a
 * range that differs from rangeState is stored, flagged in changedState and passed to
 * onRangeChanged.
 */
package app.search

import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt

/**
 * Rounds the slider's range to whole values inside [valueRange] and reports it when it changed.
 */
internal class RangeChangeHandler(
    private val isDraggingValues: () -> Boolean,
    private val valueRange: IntRange,
    private val onRangeChanged: (IntRange) -> Unit,
    private val isDraggingState: MutableState<Boolean>,
    private val rangeState: MutableState<IntRange>,
    private val changedState: MutableState<Boolean>
) : (ClosedFloatingPointRange<Float>) -> Unit {
    override fun invoke(newValue: ClosedFloatingPointRange<Float>) {
        if (isDraggingValues()) return
        isDraggingState.value = true

        val start = newValue.start.roundToInt().coerceIn(valueRange.first, valueRange.last)
        // End is clamped from start, so the range is never inverted: with valueRange 18..80,
        // 17.4..40.6 gives 18..41 and 40.2..39.6 gives 40..40.
        val end = newValue.endInclusive.roundToInt().coerceIn(start, valueRange.last)
        val nextRange = start..end
        if (nextRange != rangeState.value) {
            changedState.value = true
            rangeState.value = nextRange
            onRangeChanged(nextRange)
        }
    }
}
