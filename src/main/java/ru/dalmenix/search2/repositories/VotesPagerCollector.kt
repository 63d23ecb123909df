package ru.dalmenix.search2.repositories

import kotlinx.coroutines.flow.FlowCollector

internal class VotesPagerCollector<T>(private val upstream: FlowCollector<Any?>) : FlowCollector<T> {
    // Transforms each received page snapshot and passes it on
    override suspend fun emit(value: T) {
        // The cast is unchecked, so each value must be a y6.b3_2.
        upstream.emit(up.b_2.b(value as y6.b3_2<Any>, VotesPagerItemTransform(2, null)))
    }
}
