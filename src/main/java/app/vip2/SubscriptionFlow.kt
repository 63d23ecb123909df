/*
 * Wraps a flow of nullable subscription lists as a non-null list flow, dropping null emissions
 * through MappingCollector.
 */
package app.vip2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.Subscription

class SubscriptionFlow(
    private val flow: Flow<List<Subscription>?>
) : Flow<List<Subscription>> {
    override suspend fun collect(collector: FlowCollector<List<Subscription>>) {
        flow.collect(
            MappingCollector(collector)
        )
    }
}
