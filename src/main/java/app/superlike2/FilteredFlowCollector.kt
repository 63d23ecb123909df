/*
 * Passes on to the downstream collector only entries of kind Sympathy with a count above zero. All
 * other values are dropped.
 */
package app.superlike2

import app.ads.nativead.NavItem
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val entry = value as NavItem.Entry
        if (entry.kind == NavItem.Kind.Sympathy && entry.count > 0) {
            downstream.emit(value)
        }
    }
}
