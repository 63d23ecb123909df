/*
 * A suspending effect that, while the age-range VIP dialog is shown, waits 300 ms and then springs
 * the scroll position to the stored index, capped at the scrollable maximum.
 */
package app.search.focus

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import searchmodel.SearchMainState

internal class SearchMainScreenEffect(
    private val state: SearchMainState,
    private val scrollState: ScrollState,
    private val scrollIndex: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!state.isAgeRangeVipDialogShown) return
        delay(300L)

        val count = scrollIndex.value
        val totalCount = scrollState.maxValue
        // For example, index 1200, maximum 900 and current position 300 give a target of 900 and a
        // scroll by 600.
        val safeScroll = if (count > totalCount) totalCount else count
        scrollState.animateScrollBy((safeScroll - scrollState.value).toFloat(), SpringSpec())
    }
}
