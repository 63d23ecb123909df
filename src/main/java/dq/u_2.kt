package dq

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that discards every value it receives.
 */
object u_2 : FlowCollector<Any?> {
    /**
     * Returns at once, so collecting into this only drains the upstream flow.
     */
    override suspend fun emit(value: Any?) {}
}
