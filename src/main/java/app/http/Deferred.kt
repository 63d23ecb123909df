/*
 * Shared state for a promise: the outcome holder, the promises chained after it, and a chained
 * flag that tells rejection whether anything listens. Each construction also increments a counter
 * that covers the whole process.
 */
package app.http

import java.util.concurrent.atomic.AtomicInteger

public abstract class Deferred<V>(executorService: DelegatingExecutorService) : PromiseBase<V>(executorService) {
    val children = java.util.ArrayList<Deferred<*>>()
    val outcome: xk.b_2<Result2<V>>
    var chained: Boolean

    init {
        chained = false
        outcome = xk.b_2()
        instanceCount.getAndIncrement()
    }

    companion object {
        @JvmField
        val instanceCount: AtomicInteger = AtomicInteger(0)
    }
}
