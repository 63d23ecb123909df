package app.photos2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * Scrolls the plate list past the measured offset when expanded, back to the top otherwise.
 */
class ProfilePlateAnimationJob(
    private val scrollState: LazyListState,
    private val isExpanded: MutableState<Boolean>,
    private val expandOffset: MutableFloatState,
) {
    suspend operator fun invoke() {
        if (isExpanded.value) {
            // Scrolls one pixel past the measured offset over 350 ms, so an offset of 0 still
            // moves the list by 1.
            scrollState.animateScrollBy(expandOffset.floatValue + 1, tween(350))
        } else {
            // Collapsing jumps straight to the first item with no animation.
            scrollState.scrollToItem(0)
        }
    }
}
