/*
 * Runs as both a coroutine and its own channel, closing that channel when the coroutine completes
 * or is cancelled.
 */
package app.channels

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

internal class ProducerCoroutine<E>(
  context: CoroutineContext,
  channel: ChannelConfig,
) : AbstractChannel<E>(context, channel), ProducerScope<E> {
  override val channel: ProducerCoroutine<E>
    get() = this

  override fun onCancelled(
    cause: Throwable,
    handled: Boolean,
  ) {
    // Reports the cause only if closeInternal returns false and the cancellation was not handled.
    if (!_channel.closeInternal(cause, false) && !handled) {
      handleCoroutineException(context, cause)
    }
  }

  override fun onCompleted(value: Unit) {
    _channel.close(null)
  }
}
