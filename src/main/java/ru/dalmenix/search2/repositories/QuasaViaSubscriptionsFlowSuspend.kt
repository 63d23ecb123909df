/*
 * Lets a flow builder first refresh subscriptions through CloudsBillingRepository, then pass every
 * value of its subscriptions flow to the collector.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class QuasaViaSubscriptionsFlowSuspend(
    private val repository: CloudsBillingRepository
) {
    suspend operator fun invoke(emit: FlowCollector<List<BillingSubscriptionState>>) {
        repository.fetchSubscriptions()
        emit.emitAll(repository.subscriptionsFlow)
    }
}
