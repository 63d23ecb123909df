package dq

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The cast exposes emit's continuation parameter, so callers can invoke emit and pass their own
 * continuation.
 */
object FlowCollectorEmit {
    /**
     * [FlowCollector.emit] as a plain three-argument function that takes the continuation explicitly.
     */
    @Suppress("UNCHECKED_CAST")
    val withContinuation = FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
