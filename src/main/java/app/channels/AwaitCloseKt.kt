/*
 * Suspends the producer until its channel closes, then runs the cleanup block.
 */
package app.channels

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun ProducerScope<*>.awaitClose(block: () -> Unit): Unit {
  check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
  try {
    suspendCancellableCoroutine<Unit> { cont ->
      invokeOnClose { cont.resume(Unit) }
    }
  } finally {
    // Also runs when the wait is cancelled.
    block()
  }
}
