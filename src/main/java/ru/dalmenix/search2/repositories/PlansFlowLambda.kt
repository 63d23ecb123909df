/*
 * Runs collectPlans in a coroutineScope, so the launched fetch is a child cancelled together with
 * the collecting flow.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.common.PlanData

internal suspend fun CloudsBillingRepository.plansFlowLambda(collector: FlowCollector<List<PlanData>>) {
    coroutineScope {
        collectPlans(collector, this)
    }
}
