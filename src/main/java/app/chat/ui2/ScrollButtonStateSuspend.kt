/*
 * Drives a boolean state, isAtEnd, from scroll updates of a list state. invokeSuspend seeds two
 * shared Ref cells from listState.h() and listState.i(). It then passes a value built from
 * CloudsCardPaymentState through the cq.i_2 and cj.c_2 calls, with ScrollPositionCollector::invoke
 * as the handler for each Triple. The collector reads and rewrites those Ref cells on every
 * Triple, so the last recorded index and offset carry over between calls.
 */
package app.chat.ui2

import android.util.Log

import k0.m0_2

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import androidx.compose.runtime.z2_2

private class ScrollButtonStateSuspend(
    private val listState: m0_2,
    private val initialIndex: Int,
    private val scrollThreshold: Float,
) {
    
    suspend fun invokeSuspend(scope: z2_2<Boolean>) {
        // IntRef cells are mutable boxes shared with the collector, so each update it makes is
        // visible on the next Triple.
        val lastFirstIndex = Ref.IntRef().apply { element = listState.h() }
        val lastFirstItemOffset = Ref.IntRef().apply { element = listState.i() }
        
        cq.i_2.h(
            cq.i_2.d(
                cq.i_2.l(cj.c_2.k(CloudsCardPaymentState(listState, initialIndex))),
                -1,
            ),
            ScrollPositionCollector(
                listState = listState,
                isAtEnd = scope,
                lastFirstIndex = lastFirstIndex,
                lastFirstItemOffset = lastFirstItemOffset,
                threshold = scrollThreshold
            )::invoke
        )
    }
    
    // Updates the button state from (index, offset, scroll direction) of the list.
    private class ScrollPositionCollector(
        private val listState: m0_2,
        private val isAtEnd: z2_2<Boolean>,
        private val lastFirstIndex: Ref.IntRef,
        private val lastFirstItemOffset: Ref.IntRef,
        private val threshold: Float,
    ) {
        suspend operator fun invoke(itemInfo: Triple<Int, Int, Int>) {
            val (index, offset, scrollBy) = itemInfo
            val noscroll = listState.j().f() == 0 || index == 0
            val atEnd = noscroll
            
            Log.d("Scroll button", "Index: $index, offset: $offset, atEnd: $atEnd")
            
            // At index 0, or when listState.j().f() is 0, with a zero third component, the state
            // becomes false and the position is recorded.
            if (atEnd && scrollBy == 0) {
                isAtEnd.setValue(false)
                lastFirstIndex.element = index
                lastFirstItemOffset.element = offset
                return
            }
            
            // A positive third component sets true at once, with no threshold check.
            if (scrollBy > 0) {
                isAtEnd.setValue(true)
                lastFirstIndex.element = index
                lastFirstItemOffset.element = offset
                return
            }
            
            // A change of index counts as a full threshold, so it always passes the check below.
            // On the same index only the offset change counts; for example, offset 40 after a
            // stored 10 gives 30.
            val scrollValue = if (index != lastFirstIndex.element) {
                threshold
            } else {
                (offset - lastFirstItemOffset.element).toFloat()
            }
            
            // Same-index moves below threshold return without storing the new offset, so small
            // steps add up against the last stored offset. For example, with threshold 50 and
            // stored offset 10, offset 40 returns, while offset 70 gives 60 and sets true.
            if (index == lastFirstIndex.element && abs(scrollValue) < threshold) {
                return
            }
            
            lastFirstIndex.element = index
            lastFirstItemOffset.element = offset
            isAtEnd.setValue(true)
        }
    }
}
