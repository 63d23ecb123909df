/*
 * Deferred action that passes the subscription with the matching id to onFound; first throws
 * NoSuchElementException when none matches.
 */
package app.vip2

import ru.dalmenix.search2.data.Subscription

internal class SubscriptionByIdAction(
    private val onFound: (Subscription) -> Unit,
    private val subscriptions: List<Subscription>,
    private val subscriptionId: String,
) : Function0<Unit> {
    override fun invoke() {
        onFound(subscriptions.first { it.id == subscriptionId})
    }
}
