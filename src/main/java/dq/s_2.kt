package dq

import app.channels.a_2
import app.flow.g_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A flow that can be fused with a coroutine context, a buffer capacity and an overflow strategy.
 */
interface s_2<out T> : g_2<T> {
    /**
     * Returns a flow that applies the given context, buffer capacity and overflow strategy to this
     * one.
     */
    fun e(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3,
        onBufferOverflow: a_2 = a_2.SUSPEND,
    ): g_2<T>
}
