/*
 * Receiving side of a channel: suspending, non-blocking, select-based and iterator access to
 * elements, plus cancellation.
 */
package app.channels

import java.util.concurrent.CancellationException
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.SelectInstance

internal interface ReceiveChannel<E> {
  suspend fun receive(): E

  fun poll(): E?

  val onReceive: SelectClause1<E>

  /**
   * The cause may be null.
   */
  fun cancel(cause: CancellationException?)

  fun selectReceive(select: SelectInstance<*>): Any?

  operator fun iterator(): ChannelIterator<E>
}
