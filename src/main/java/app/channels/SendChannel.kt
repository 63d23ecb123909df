package app.channels

internal interface SendChannel<E> {
  suspend fun send(element: E)

  fun offer(element: E): Any

  val isClosedForSend: Boolean

  /**
   * ProducerCoroutine passes a null cause when it completes normally.
   */
  fun close(cause: Throwable?): Boolean

  /** Registers [handler] to be invoked when this channel is closed. */
  fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
}
