/*
 * Selection callback that forwards the chosen subscription to onSelect first, then reports the
 * plan choice to metrics with the state's bottom value and the period in days.
 */
package app.vip2

import period.PeriodUtils
import ru.dalmenix.search2.data.Subscription
import app.vip.AbstractVipViewModel

internal class SubscriptionSelectedHandler(
    private val onSelect: (Subscription) -> Unit,
    private val dataSource: AbstractVipViewModel,
) :
    (Subscription) -> Unit {
    override fun invoke(subscription: Subscription) {
        onSelect(subscription)
        dataSource.metricaRepository.vipPlanSelected(
            dataSource.subscriptionState.value.bottom, PeriodUtils.toDays(
                subscription.period
            )
        )
    }
}
