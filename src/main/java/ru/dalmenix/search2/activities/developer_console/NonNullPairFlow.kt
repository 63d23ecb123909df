package ru.dalmenix.search2.activities.developer_console

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the pairs whose both values are set. */
internal class NonNullPairFlow(
    private val source: Flow<Pair<Long?, Long?>>,
) : Flow<Pair<Long?, Long?>> {
    /**
     * Each collect subscribes to source again. Filtering happens by wrapping the downstream
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Long?, Long?>>) {
        val wrappedCollector = NonNullPairCollector(collector)
        source.collect(wrappedCollector)
    }
}
