/*
 * Loads the subscription state, then the prices, and publishes the subscriptions that have a price
 * as offers in the repository's subscriptions flow. The class is a two-argument suspend lambda
 * that works as a resumable state machine. Label records which suspending call it is waiting on.
 * subscriptionState keeps the loaded state across the second suspension. invoke builds a fresh
 * instance through create and starts it with a successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import java.math.BigDecimal
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Unit
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.data.Subscription

internal class BuildVipSubscriptionsContinuation(private val repo: CloudsBillingRepository, continuation: Continuation<Any?>?): SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    private var subscriptionState: CloudsBillingRepository.SubscriptionState? = null
    private var label: Int = 0
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = BuildVipSubscriptionsContinuation(repo, completion as Continuation<Any?>?) as Continuation<Unit>

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as BuildVipSubscriptionsContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state: CloudsBillingRepository.SubscriptionState
        val prices: Any?
        if (label == 2) {
            state = subscriptionState!!
            prices = result.getOrThrow()
        } else {
            val loaded: Any?
            when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    // Label is set to 1 before the call so that, if it suspends, the resume goes
                    // to the branch that reads the state from the result.
                    loaded = repo.loadSubscriptionState(this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> loaded = result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            state = loaded as CloudsBillingRepository.SubscriptionState
            // The state is stored because after awaitPrices suspends, invokeSuspend runs again and
            // only this field still holds it.
            subscriptionState = state
            label = 2
            // Label 2 is set before the call so that a resume skips both loads.
            prices = repo.pricingRepository.awaitPrices(true, this)
            if (prices === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }

        val data = prices as PricesData
        val list = ArrayList<Subscription>()
        // only subscriptions that have a price become offers
        for (subscription in state.response.subscriptions) {
            // A subscription whose id has no entry in cloudsVip is skipped.
            val cost = data.cloudsVip[subscription.id]
            if (cost != null) {
                // The test discount is oldCost as an Int minus cost, kept only when it is
                // positive. An oldCost of 500 with a cost of 400 gives 100, while an oldCost equal
                // to or below the cost gives null.
                list.add(
                    Subscription(
                        id = subscription.id,
                        originalPeriod = repo.toPeriod(subscription.days),
                        originalPrice = BigDecimal(cost.cost),
                        currencyCode = "р.",
                        originalTestPrice = null,
                        originalTestDiscount = cost.oldCost?.let { it.toInt() - cost.cost }?.takeIf { it > 0 }?.let { BigDecimal(it) },
                        special =
                        when (subscription.days) {
                            // Only 30, 90 and 365 days get a badge; any other length gets none.
                            30 -> Subscription.Special.Popular
                            90 -> Subscription.Special.Optimal
                            365 -> Subscription.Special.Profit
                            else -> null
                        },
                        productDetails = null
                    )
                )
            }
        }

        // The whole list is replaced, so an empty list is published when no subscription has a
        // price.
        repo.subscriptionsFlow.value = list
        return Unit
    }
}
