/*
 * Builds a flow from VipSubscriptionsFlowContinuation over the cloud billing repository, drops
 * null lists, and hands each list to VipSubscriptionsCollector through collectLatest, so a newer
 * list cancels unfinished handling of the previous one.
 */
package app.vip2

import fragments.ApplicationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import ru.dalmenix.search2.repositories.VipSubscriptionsFlowContinuation

class VipBindCoroutine(
    private val viewModel: VipBilling,
    private val fragment: ApplicationFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        SubscriptionFlow(
        flow(
            VipSubscriptionsFlowContinuation(
                viewModel.cloudsBillingRepository,
                null,
            )
        )
    ).collectLatest(
        VipSubscriptionsCollector(
            viewModel,
            fragment
        )::collect
    )
    }
}
