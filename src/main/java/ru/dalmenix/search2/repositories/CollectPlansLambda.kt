/*
 * Launches a cloud plan fetch and relays plansState to the collector.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import ru.dalmenix.search2.common.PlanData

internal suspend fun CloudsBillingRepository.collectPlans(
    collector: FlowCollector<List<PlanData>>,
    scope: CoroutineScope
) {
    scope.launch {
        fetchCloudPlans(plansState)
    }
    // Starts with the current list, then the fetched one; a StateFlow never completes.
    collector.emitAll(plansState)
}
