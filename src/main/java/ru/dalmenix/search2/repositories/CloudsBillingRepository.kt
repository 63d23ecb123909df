package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.billing.cards.PurchaseTarget
import app.cardform.CardFormData
import links.requestSuspend
import ru.dalmenix.search2.client.commands.GetQuasaViaKeyCommand
import ru.dalmenix.search2.client.commands.PostQuasaViaCardPaymentCommand
import ru.dalmenix.search2.commands.GetQuasaViaCardsCommand
import ru.dalmenix.search2.data.CloudsResultData
import ru.quasavia.sdk.card.Card
import org.joda.time.DateTime
import org.joda.time.Period
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.DeleteQuasaViaSubscriptionCommand
import ru.dalmenix.search2.client.commands.GetQuasaViaSubscriptionsCommand
import ru.dalmenix.search2.client.commands.RestoreQuasaViaSubscriptionCommand
import ru.dalmenix.search2.common.PaymentCardData
import ru.dalmenix.search2.common.PlanData
import ru.dalmenix.search2.data.Subscription

class CloudsBillingRepository(
    val client: CoreTaborClient,
    private val pricingRepository: PricingRepository,
    private val profilesRepository: ProfilesRepository
) {
    private val scope = MainScope()
    /**
     * The command with the plan lists is reused for 10000 and the subscription state for 2000, as
     * TimedCache counts them. So a refresh refetches state more often than plans.
     */
    private val commandCache = TimedCache<GetQuasaViaSubscriptionsCommand>(10000)
    private val stateCache = TimedCache<QuasaViaSubscriptionsData>(2000)

    private val cardsState = MutableStateFlow<PaymentCardData?>(null)

    private val vipState = MutableStateFlow<List<GetQuasaViaSubscriptionsCommand.Subscription>>(emptyList())

    private val topState = MutableStateFlow<List<GetQuasaViaSubscriptionsCommand.Subscription>>(emptyList())

    private val subscriptionsState = MutableStateFlow<List<GetQuasaViaSubscriptionsCommand.Subscription>>(emptyList())

    private val stateFlow = MutableStateFlow<QuasaViaSubscriptionsData?>(null)

    /**
     * Drops the plans and the subscription state kept for the account whose database was open,
     * so the next read loads them for the current one.
     */
    fun reset() {
        commandCache.clear()
        stateCache.clear()
        stateFlow.value = null
    }

    /** The owner's saved cards as last loaded; removing a card updates it. */
    internal val savedCards = MutableStateFlow<List<PaymentCardData>>(emptyList())

    private val processing = MutableStateFlow(false)

    /** The card refill plans as last loaded; empty until the first load. */
    internal val plansState = MutableStateFlow<List<PlanData>>(emptyList())

    /** The stored card refill plans at once, then each list that a load started by collecting brings. */
    val plansFlow: Flow<List<PlanData>> = flow { plansFlowLambda(this) }

    /** True while a card payment is being sent. */
    val processingFlow: StateFlow<Boolean> = processing.asStateFlow()

    /** Loads the saved cards, then follows the stored list. */
    fun getSavedCardsFlow(): Flow<List<PaymentCardData>> = flow {
        val command = GetQuasaViaCardsCommand()
        client.requestSuspend(this@CloudsBillingRepository, command)
        savedCards.value = command.cards.toList()
        emitAll(savedCards)
    }

    /** Removes a saved card on the server, then from the stored list. */
    suspend fun removeCard(card: PaymentCardData) = RemoveSavedCardLambda(card, this).invoke()

    /**
     * Pays for [target] with the saved [card], else with the new card of [cardForm] (sent as a
     * cryptogram, never as its digits). A card the SDK rejects gives a failed result, no request.
     */
    internal suspend fun payWithCard(target: PurchaseTarget, requestId: String, card: PaymentCardData?, cardForm: CardFormData?): CloudsResultData {
        processing.value = true
        try {
            val cryptogram = if (card == null && cardForm != null) {
                val key = client.requestSuspend(this, GetQuasaViaKeyCommand())
                withContext(Dispatchers.IO) {
                    Card.cardCryptogram(cardForm.number, cardForm.expirationDate.orEmpty(), cardForm.cvc, key.publicId)
                } ?: return CloudsResultData(success = false, message = null, redirect = null)
            } else null
            val command = PostQuasaViaCardPaymentCommand(
                target, requestId, card?.id, cryptogram,
                cardForm?.ownerName, cardForm?.email, cardForm?.remember ?: false,
            )
            client.requestSuspend(this, command)
            return CloudsResultData(command.success, command.message, command.billing3DSRedirectData, command.errorType)
        } finally {
            processing.value = false
        }
    }

    suspend fun updateCardsState(state: PaymentCardData?) {
        // Every state change runs in MainScope's context, which is the main dispatcher.
        withContext(scope.coroutineContext) {
            if (state != cardsState.value) {
                cardsState.emit(state)
            }
        }
    }

    /**
     * Publishes the three plan lists before loading the subscription state. The loaded state is
     * what this call returns.
     */
    suspend fun refreshSubscriptions() = withContext(scope.coroutineContext) {
        val command = commandCache.getOrLoad {
            GetQuasaViaSubscriptionsCommand().also {
                // requestSuspend fills the command in place, and also() returns it only after the
                // request completes.
                client.requestSuspend(this@CloudsBillingRepository, it)
            }
        }
        vipState.emit(command.vipSubscriptions)
        topState.emit(command.topSubscriptions)
        subscriptionsState.emit(command.subscriptions)
        requestCloudPaymentSubscriptions()
    }

    /**
     * The initial null is filtered out, so collectors see nothing until the first load. After that
     * they get the latest state and each later one.
     */
    fun observeSubscriptions(): Flow<QuasaViaSubscriptionsData> = flow {
        emitAll(stateFlow)
    }.filterNotNull()

    /**
     * The result is pushed to stateFlow even when it comes from stateCache.
     */
    internal suspend fun requestCloudPaymentSubscriptions(): QuasaViaSubscriptionsData {
        return stateCache.getOrLoad {
            val command = GetQuasaViaSubscriptionsCommand()
            client.requestSuspend(this@CloudsBillingRepository, command)
            // The period comes from the plan whose id matches the active product id. It is null
            // when there is no active subscription or no plan matches.
            QuasaViaSubscriptionsData(
                vip = QuasaViaSubscriptionsData.Data(
                    subscriptions = command.vipSubscriptions,
                    isServiceAvailable = command.vipMayBuy,
                    hasSubscriptions = command.anyVipSubscriptions,
                    isAutoUpdate = command.activeVipSubscription?.prolongEnabled,
                    activeSubscriptionId = command.activeVipSubscription?.productId,
                    activeSubscriptionPeriod = command.vipSubscriptions.firstOrNull { it.id == command.activeVipSubscription?.productId }?.days?.let { days -> days.toPeriod() },
                    activeSubscriptionExpiresDate = command.activeVipSubscription?.expiresDate,
                    activeSubscriptionPurchaseDate = command.activeVipSubscription?.purchaseDate,
                ),
                top = QuasaViaSubscriptionsData.Data(
                    subscriptions = command.topSubscriptions,
                    isServiceAvailable = command.topMayBuy,
                    hasSubscriptions = command.anyTopSubscriptions,
                    isAutoUpdate = command.activeTopSubscription?.prolongEnabled,
                    activeSubscriptionId = command.activeTopSubscription?.productId,
                    activeSubscriptionPeriod = command.topSubscriptions.firstOrNull { it.id == command.activeTopSubscription?.productId }?.days?.let { days -> days.toPeriod() },
                    activeSubscriptionExpiresDate = command.activeTopSubscription?.expiresDate,
                    activeSubscriptionPurchaseDate = command.activeTopSubscription?.purchaseDate
                )
            )
        }.also {
            stateFlow.value = it
        }
    }

    /**
     * The VIP card plans as the subscribe screens list them: none while VIP may not be bought, and
     * null until the state has loaded. Collecting it loads the state when nothing is loaded yet; a
     * failed load leaves it null.
     */
    val vipSubscriptionsFlow: Flow<List<Subscription>?>
        get() = stateFlow
            .onStart {
                if (stateFlow.value == null) {
                    try {
                        requestCloudPaymentSubscriptions()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            .map { state ->
                state?.vip?.let { vip ->
                    if (vip.isServiceAvailable) vip.subscriptions.map { it.toSubscription() } else emptyList()
                }
            }

    /** A plan on sale as the screens show it; the card plans name no trial, saving or badge. */
    private fun GetQuasaViaSubscriptionsCommand.Subscription.toSubscription() = Subscription(
        id = id,
        period = days.toPeriod(),
        price = price,
        currency = currency,
        trialPeriod = null,
        eco = null,
        special = null,
        timesPerPeriod = timesPerPeriod,
    )

    /**
     * The subscription state of both services, as the payment screens poll it after a purchase.
     * Within the state cache's window the last state is returned without a request.
     */
    suspend fun getSubscriptionState(): QuasaViaSubscriptionsData = requestCloudPaymentSubscriptions()

    /**
     * Turns the renewal of the running top subscription off. Without a running plan there is
     * nothing to cancel: false, and no request is sent. The stored state follows the reply.
     */
    suspend fun cancelTopSubscription(): Boolean {
        val subscriptionId = requestCloudPaymentSubscriptions().top.activeSubscriptionId ?: return false
        val command = DeleteQuasaViaSubscriptionCommand(subscriptionId)
        client.requestSuspend(this, command)
        command.activeSubscriptionData?.let { updateTopSubscription(it) }
        return command.isDeleted
    }

    /**
     * Turns the renewal of the running top subscription on again. Without a running plan there is
     * nothing to restore: true, and no request is sent. The stored state follows the reply.
     */
    suspend fun restoreTopSubscription(): Boolean {
        val subscriptionName = requestCloudPaymentSubscriptions().top.activeSubscriptionId ?: return true
        val command = RestoreQuasaViaSubscriptionCommand(subscriptionName)
        client.requestSuspend(this, command)
        command.activeSubscriptionData?.let { updateTopSubscription(it) }
        return command.isRestored
    }

    data class QuasaViaSubscriptionsData(
        val vip: Data,
        val top: Data,
    ) {
        data class Data(
            val subscriptions: List<GetQuasaViaSubscriptionsCommand.Subscription>,
            val isServiceAvailable: Boolean,
            val hasSubscriptions: Boolean,
            val isAutoUpdate: Boolean?,
            val activeSubscriptionId: String?,
            val activeSubscriptionPeriod: Period?,
            val activeSubscriptionExpiresDate: DateTime?,
            val activeSubscriptionPurchaseDate: DateTime?
        ) {

            fun findActiveSubscription(): GetQuasaViaSubscriptionsCommand.Subscription? {
                return subscriptions.firstOrNull { subscription -> subscription.id == activeSubscriptionId }
            }

            /**
             * Allows one extra day past expiry: expiring at 10:00 on day D still counts as active
             * until 10:00 on D+1. A null expiry date is never active.
             */
            fun isSubscriptionActive(): Boolean {
                if (isServiceAvailable && activeSubscriptionId != null) {
                    return activeSubscriptionExpiresDate?.plusDays(1)?.isAfter(DateTime.now()) == true
                }
                return false
            }

            fun isFullyActive(): Boolean {
                // Also requires that the active id resolves to a plan and that the auto-renew flag
                // and period are known.
                return isSubscriptionActive() && isAutoUpdate != null && activeSubscriptionPeriod != null && findActiveSubscription() != null
            }
        }
    }

    /**
     * The checks run from longest to shortest unit: 365 gives 1 year, 210 gives 7 months rather
     * than 30 weeks, 14 gives 2 weeks and 10 gives 10 days. 0 gives 0 years.
     */
    private fun Int.toPeriod(): Period {
        return when {
            this % 365 == 0 -> Period.years(this / 365)
            this % 30 == 0 -> Period.months(this / 30)
            this % 7 == 0 -> Period.weeks(this / 7)
            else -> Period.days(this)
        }
    }

    private suspend fun updateTopSubscription(activeSubscription: GetQuasaViaSubscriptionsCommand.ActiveSubscriptionData) {
        val subscriptionState = requestCloudPaymentSubscriptions()
        // Keeps the old product id when the new one is null. The period stays as before even if
        // the product changes, and the purchase date is not touched.
        QuasaViaSubscriptionsData(
            vip = subscriptionState.vip,
            top = subscriptionState.top.copy(
                isAutoUpdate = activeSubscription.prolongEnabled,
                activeSubscriptionId = activeSubscription.productId ?: subscriptionState.top.activeSubscriptionId,
                activeSubscriptionPeriod = subscriptionState.top.activeSubscriptionPeriod,
                activeSubscriptionExpiresDate = activeSubscription.expiresDate
            )
        ).also {
            // Writing into stateCache makes later loads within the cache window return this merged
            // state instead of refetching.
            stateCache.setValue(it)
            stateFlow.value = it
        }
    }

    internal suspend fun updateVipSubscription(activeSubscription: GetQuasaViaSubscriptionsCommand.ActiveSubscriptionData) {
        val subscriptionState = requestCloudPaymentSubscriptions()
        // Unlike the top update, a null productId here clears the active id.
        QuasaViaSubscriptionsData(
            vip = subscriptionState.vip.copy(
                isAutoUpdate = activeSubscription.prolongEnabled,
                activeSubscriptionId = activeSubscription.productId,
                activeSubscriptionPeriod = subscriptionState.vip.activeSubscriptionPeriod,
                activeSubscriptionExpiresDate = activeSubscription.expiresDate
            ),
            top = subscriptionState.top
        ).also {
            stateCache.setValue(it)
            stateFlow.value = it
        }
    }
}
