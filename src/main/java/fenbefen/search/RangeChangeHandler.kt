package fenbefen.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RangeChangeHandler(
    private val fragment: FenbefenSearchOptionsDialog,
    private val range: Pair<Int, Int>,
    private val scope: CoroutineScope,
    private val rangeState: MutableState<Pair<Int, Int>>
) : Function1<ClosedFloatingPointRange<Float>, Unit> {
    /**
     * The state gets the clamped ages, while the raw slider fractions go to
     * searchOptionsCollectCoroutine in a new coroutine on each change.
     */
    override fun invoke(event: ClosedFloatingPointRange<Float>) {
        val clamped = with(FenbefenSearchOptionsDialog) { event.clampToRange(range) }
        rangeState.value = clamped
        scope.launch {
            fragment.searchOptionsCollectCoroutine(event)
        }
    }
}
