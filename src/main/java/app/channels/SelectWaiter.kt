/*
 * Waiter backed by a cancellable continuation, which is handed each cancellation registration for
 * a segment slot unchanged.
 */
package app.channels

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.internal.Segment

internal class SelectWaiter<E>(
  @JvmField val cont: CancellableContinuationImpl<in BalanceFragment<out E>>,
) : Waiter {
  override fun invokeOnCancellation(
    segment: Segment<*>,
    index: Int,
  ) {
    cont.invokeOnCancellation(segment, index)
  }
}
