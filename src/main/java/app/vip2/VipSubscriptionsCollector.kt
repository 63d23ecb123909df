/*
 * Handles each new subscription list, ignoring empty lists and lists whose ids match the held
 * list. Otherwise it sets visibility from the first-launch preference (true if unset), selects a
 * default plan, stores the list and asks VipBilling to load subscriptions.
 */
package app.vip2

import fragments.ApplicationFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.dalmenix.search2.data.Subscription

internal class VipSubscriptionsCollector(
    private val viewModel: VipBilling,
    private val fragment: ApplicationFragment
) {
    suspend fun collect(items: List<Subscription>) {
        if (items.isEmpty()) return
        val subscriptions: MutableStateFlow<List<Subscription>> = viewModel.subscriptionStateFlow
        val context = fragment.requireContext()
        // Only the order of ids is compared; for example, [a, b] against a held [b, a] counts as
        // different.
        val first = items.map { it.id } == subscriptions.value.map { it.id }

        if (items.isNotEmpty() && !first) {
            viewModel.visibilityDelegate.value.value =
                context.getSharedPreferences("VipHandler", 0).getBoolean("VipFirstLaunch", true)
            viewModel.selectDefaultSubscription(items)
            subscriptions.update { items }
            viewModel.loadSubscriptions(context, true, subscriptions)
        }
    }
}
