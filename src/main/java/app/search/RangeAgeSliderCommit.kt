/*
 * Ends an age-range slider drag when enabled: clears the dragging flag, commits any pending source
 * range to committedRange and onValueChange, then increments sliderRevision.
 */
package app.search

import androidx.compose.runtime.MutableState
import kn.j_2

/** Функтор фиксации диапазона возраста и сброса режима перетаскивания слайдера. */
internal class RangeAgeSliderCommit(
        private val enabled: Boolean,
        private val onValueChange: (j_2) -> Unit,
        private val isDragging: MutableState<Boolean>,
        private val pendingCommit: MutableState<Boolean>,
        private val sourceRange: MutableState<j_2>,
        private val committedRange: MutableState<j_2>,
        private val sliderRevision: MutableState<Int>
) {
        suspend operator fun invoke() {
                if (!enabled) return
                isDragging.value = false
                if (pendingCommit.value) {
                        committedRange.value = sourceRange.value
                        onValueChange(sourceRange.value)
                        // Cleared only after the callback, so a repeated call commits nothing
                        // until pendingCommit is set again.
                        pendingCommit.value = false
                }
                // Runs even when nothing was pending, so every enabled call changes the revision.
                sliderRevision.value++
        }
}
