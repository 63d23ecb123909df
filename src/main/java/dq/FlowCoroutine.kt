package dq

import kotlinx.coroutines.flow.FlowCollector
import zp.f0_2

/**
 * Runs [block] in this scope with the given collector.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun f0_2.scopedFlowBody(
    block: suspend f0_2.(FlowCollector<Any?>) -> Unit,
    flow: FlowCollector<*>,
) = block(flow as FlowCollector<Any?>)
