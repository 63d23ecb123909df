/*
 * Waits 150 ms, jumps the list to its first item at offset zero, then calls onDone.
 */
package photoviewer3

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

class DelayedPagerAction(
    private val pager: LazyListState,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        delay(150)

        pager.scrollToItem(0, 0)
        onDone.invoke()
    }

}
