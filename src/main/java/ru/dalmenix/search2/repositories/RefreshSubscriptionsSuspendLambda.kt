package ru.dalmenix.search2.repositories

internal class RefreshSubscriptionsSuspendLambda(
    private val `this`: CloudsBillingRepository
) {
    /**
     * Balance listeners are told of a change with null before subscriptions refresh. Returns the
     * refresh result.
     */
    suspend operator fun invoke(): Any {
        `this`.balanceListener.onBalanceChanged(null)
        return `this`.refreshSubscriptions()
    }
}
