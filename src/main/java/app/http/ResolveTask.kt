/*
 * A follow-up task that maps a parent's outcome into the next promise. A value goes through
 * onResolved, an error goes through onRejected when one is present, and the result or error is
 * handed to the resolver.
 */
package app.http

import app.util.toMessageException

class ResolveTask<V>(
    private val onResolved: (V) -> Any?,
    private val onRejected: ((MessageException) -> Any?)?,
    private val owner: Deferred<V>,
    private val resolver: ExecutorCallback<Any?>,
) : Runnable {
    override fun run() {
        val future = owner.outcome
        // Nothing happens until the outcome is done, so an early run has no effect.
        if (!future.isDone) return
        try {
            when (val outcome = future.get()) {
                is Result2.Value<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val value = outcome.value as V
                    resolver.onSuccess(onResolved(value))
                }

                is Result2.Error<*> -> {
                    val rejectHandler = onRejected
                    if (rejectHandler != null) {
                        // A rejection handler turns the error into a success value, so the chain
                        // continues normally.
                        resolver.onSuccess(rejectHandler(outcome.error))
                    } else {
                        resolver.onError(outcome.error)
                    }
                }
            }
        } catch (throwable: Throwable) {
            // A throw from either handler becomes an error on the resolver instead of escaping
            // run.
            resolver.onError(throwable.toMessageException())
        }
    }
}
