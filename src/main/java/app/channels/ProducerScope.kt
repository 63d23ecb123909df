/*
 * Producer's scope: sends elements and exposes its coroutine as the channel.
 */
package app.channels

import kotlinx.coroutines.CoroutineScope

internal interface ProducerScope<E> : CoroutineScope, SendChannel<E> {
  val channel: ProducerCoroutine<E>
}
