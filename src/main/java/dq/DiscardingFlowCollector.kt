package dq

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that discards every value it receives.
 */
object DiscardingFlowCollector : FlowCollector<Any?> {
    /**
     * Returns at once, so collecting into this only drains the upstream flow.
     */
    override suspend fun emit(value: Any?) {}
}
