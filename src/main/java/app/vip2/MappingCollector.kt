/*
 * Adapts a downstream collector of subscription lists to any element type by casting each value to
 * a nullable list, forwarding only non-null lists.
 */
package app.vip2

import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.Subscription

class MappingCollector<T>(
    private val downstream: FlowCollector<List<Subscription>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null lists are skipped.
        val subscriptions = value as List<Subscription>?
        if (subscriptions != null) {
            downstream.emit(subscriptions)
        }
    }
}
