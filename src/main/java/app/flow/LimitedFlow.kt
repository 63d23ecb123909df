/*
 * A Flow that collects its upstream through a collector built by a0_2 from limit and the
 * downstream collector.
 */
package app.flow

import app.flow.a0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LimitedFlow<T>(
    val upstream: Flow<T>,
    val limit: Int
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) = upstream.collect(
        kotlin.jvm.internal.b0_2().let {
            a0_2(it, limit, collector)
        }
    )
}
