package dq

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A [Continuation] with an empty context that ignores the result it is resumed with.
 */
object NoOpContinuation : Continuation<Any?> {
    override val context: CoroutineContext = EmptyCoroutineContext

    /**
     * Nothing happens on resume, so any value or exception passed in is dropped.
     */
    override fun resumeWith(result: Result<Any?>) {
        // Intentionally no-op
    }
}
