/*
 * Sets the scroll position to the selected variant's index, clamped to the valid variant range.
 */
package writeme

import androidx.compose.runtime.MutableIntState
import writememodel.ServiceWriteMeState

class SelectLastItemCoroutine(
    private val state: ServiceWriteMeState,
    private val scrollState: MutableIntState,
) {
    fun selectLastItem() {
        // For example, index 7 with 3 variants gives 2, and an empty list clamps to 0.
        scrollState.intValue = state.selectedVariantIndex.coerceIn(0, state.variants.size.dec().coerceAtLeast(0))
    }
}
