/*
 * Forwards a pair to the wrapped collector only when both ids are non-null, so (3, 7) passes and
 * (3, null) is dropped.
 */
package ru.dalmenix.search2.activities.developer_console

import kotlinx.coroutines.flow.FlowCollector

internal class NonNullPairCollector(
    private val collector: FlowCollector<Pair<Long?, Long?>>,
) : FlowCollector<Pair<Long?, Long?>> {
    override suspend fun emit(value: Pair<Long?, Long?>) {
        if (value.first == null || value.second == null) {
            // Skip
        } else {
            collector.emit(value)
        }
    }
}
