package dq

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] in this scope with the given collector.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.scopedFlowBody(
    block: suspend CoroutineScope.(FlowCollector<Any?>) -> Unit,
    flow: FlowCollector<*>,
) = block(flow as FlowCollector<Any?>)
