/*
 * Builds the list of VIP subscription plans shown to the user by combining the server's plan list
 * with Google Play billing data. SubscriptionQueryTask ties the work to a lifecycle, and
 * SubscriptionLoader runs three awaited steps in order: the server plans, then the user's
 * subscription purchases, then product details for the server's ids. Any failure in a step is
 * reported through the view model's settings and stops the load. On success, the loader writes
 * productDetailsList, errorMessage and selectedItems on the shared VipViewModel and picks a
 * default plan.
 */
package app.vip2

import android.util.Log
import androidx.fragment.app.z_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.links.formatPeriodDefault
import app.links.requestSuspend
import app.offers.getTrialPeriod
import app.util.ChatTheme
import app.vip.AbstractVipViewModel
import billing.ProductDetailsListener
import billing.ProductDetailsResultCompat
import billing.PurchaseHistoryResultCompat
import billing.PurchasesQueryListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import mint.dating.R
import org.joda.time.Period
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetGoogleVipSubscriptionsCommand
import ru.dalmenix.search2.data.Subscription

/**
 * Links the lifecycle owner's state to a fresh subscription load, reporting results through
 * viewModel and fragment.
 */
class SubscriptionQueryTask(
    private val owner: LifecycleOwner,
    private val viewModel: VipViewModel,
    private val fragment: z_2,
) {

    /**
     * repeatOnLifecycle runs the block once the lifecycle reaches CREATED and cancels it if the
     * lifecycle falls below that state. run suspends until the lifecycle is destroyed.
     */
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            load()
        }
    }

    /**
     * Creates a new SubscriptionLoader on each start and passes it the repeat block's scope, so
     * the server request is cancelled along with that block.
     */
    private suspend fun CoroutineScope.load() {
        SubscriptionLoader(viewModel, fragment).load(this)
    }


    class SubscriptionLoader(
        private val viewModel: VipViewModel,
        private val fragment: z_2,
    ) {

        suspend fun load(scope: CoroutineScope) {
            Log.d("VipDataSource", "get plans from api")

            // The command object carries both the request and the response: after requestSuspend
            // returns, its subscriptions field holds the server plans.
            val subscriptionsCommand = GetGoogleVipSubscriptionsCommand()
            try {
                viewModel.coreClient.requestSuspend(scope, subscriptionsCommand)
                Log.d("VipDataSource", "received subscriptions ${subscriptionsCommand.subscriptions}")
            } catch (e: Exception) {
                // Cancellation is rethrown so the lifecycle can stop the coroutine. All other
                // errors are wrapped and shown, and the load ends.
                if (e is CancellationException) throw e
                Log.d("VipDataSource", "subscriptions getting error ${e.message}")
                viewModel.settings.handleError(fragment, TaborError.wrap(e))
                return
            }

            val subscriptions = subscriptionsCommand.subscriptions

            Log.d("VipDataSource", "get history from google")
            val historyResult: PurchaseHistoryResultCompat
            try {
                // The billing callback is wrapped as a suspend call and awaited on the IO
                // dispatcher. Its records are used later only to decide whether a trial is
                // offered.
                historyResult = withContext(Dispatchers.IO) { PurchaseHistoryQuery(viewModel)() }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.d("VipDataSource", "history getting error ${e.message}")
                viewModel.settings.handleError(fragment, TaborError.wrap(e))
                return
            }

            Log.d("VipDataSource", "billing result ${historyResult.billingResult.responseCode} ${historyResult.billingResult.debugMessage}")

            Log.d("VipDataSource", "get sku list from google")

            // Each server plan id becomes one SUBS product query. Repeated ids produce repeated
            // queries, which is why results are de-duplicated below.
            val skuList = subscriptions.map { QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.id).setProductType(
                    BillingClient.ProductType.SUBS).build() }
            
            // The builder is passed without calling build(); SkuDetailsQuery builds the params
            // itself.
            val params = QueryProductDetailsParams.newBuilder().apply {
                setProductList(skuList)
            }

            val skuDetailsResult: ProductDetailsResultCompat
            try{
                skuDetailsResult = withContext(Dispatchers.IO) { SkuDetailsQuery(viewModel, params)() }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.d("VipDataSource", "sku getting error ${e.message}")
                viewModel.settings.handleError(fragment, TaborError.wrap(e))
                return
            }

            val billingResult = skuDetailsResult.billingResult
            Log.d("VipDataSource", "billing result ${billingResult.responseCode} ${billingResult.debugMessage}")
            val skuDetailsList = skuDetailsResult.productDetailsList

            // A null product list ends the load silently: no error is shown and productDetailsList
            // keeps its previous value.
            if (skuDetailsList == null) return
            Log.d("VipDataSource", "received sku list $skuDetailsList")
            // distinctBy keeps the first details object for each productId.
            val distinctSkuDetailsList = skuDetailsList.distinctBy { it.productId }
            viewModel.productDetailsList = distinctSkuDetailsList

            // productDetailsList is already set at this point even if the response code is not OK.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val subscriptions = distinctSkuDetailsList.mapNotNull { skuDetails ->
                    val subscriptionData =
                        subscriptionsCommand.subscriptions.firstOrNull { it.id == skuDetails.productId }

                    // Products with no matching server plan are dropped by mapNotNull.
                    subscriptionData?.let {
                        val historyRecordList = historyResult.purchaseHistoryRecordList

                        // Period, price and currency all come from the first pricing phase, across
                        // all offers in order, whose price is not zero, so a free phase is
                        // skipped. For phases [P1W at 0, P1M at 4990000 micros USD], period is
                        // P1M, price is 4990000/1000000 = 4.99 and currency is USD. Without such a
                        // phase, or if the period fails to parse, the period falls back to the
                        // server's day count and the price to zero. Trial is set only when no
                        // purchase record lists this id and the product has a trial period.
                        val subscription = Subscription(
                            id = skuDetails.productId,
                            period = skuDetails.subscriptionOfferDetails
                                ?.asSequence()
                                ?.flatMap { it.pricingPhases.pricingPhaseList }
                                ?.firstOrNull { it.priceAmountMicros != 0L }
                                ?.let {
                                    try { Period.parse(it.billingPeriod) } catch (_: Exception) { null }
                                } ?: Period.days(subscriptionData.days),
                            price = skuDetails.subscriptionOfferDetails
                                ?.asSequence()
                                ?.flatMap { it.pricingPhases.pricingPhaseList }
                                ?.firstOrNull { it.priceAmountMicros != 0L }
                                ?.let { BigDecimal(it.priceAmountMicros).divide(BigDecimal(1000000)) }
                                ?: BigDecimal.ZERO,
                            currency = skuDetails.subscriptionOfferDetails
                                ?.asSequence()
                                ?.flatMap { it.pricingPhases.pricingPhaseList }
                                ?.firstOrNull { it.priceAmountMicros != 0L }
                                ?.priceCurrencyCode ?: "",
                            trialPeriod = skuDetails.getTrialPeriod(),
                            special = if (historyRecordList.none { subscriptionData.id in it.products } && skuDetails.getTrialPeriod() != null) Subscription.Special.Trial else null,
                        )
                        subscription
                    }
                }

                // An empty result still goes on: it selects a default from the empty list and
                // clears selectedItems.
                if (subscriptions.isEmpty()) {
                    viewModel.showError(fragment, fragment.getString(R.string.billing_empty_text))
                }

                // Only the first plan marked Trial sets the auto-renewal notice. That notice is
                // written into errorMessage using the trial period, the price, the currency and
                // the billing period.
                subscriptions.firstOrNull { it.special == Subscription.Special.Trial }?.let { trialSubscription ->
                    trialSubscription.trialPeriod?.let { trialPeriod ->
                        viewModel.errorMessage.update {
                            fragment.getString(
                                R.string.vip_status_purchase_autorenewal,
                                formatPeriodDefault(trialPeriod, fragment, 6),
                                trialSubscription.price.toString(),
                                trialSubscription.currency,
                                formatPeriodDefault(trialSubscription.period, fragment, 4)
                            )
                        }
                    }
                }

                // The default is chosen from the list in product-details order, before sorting.
                AbstractVipViewModel.selectDefaultSubscription(viewModel, subscriptions)

                viewModel.selectedItems.update {
                    subscriptions.sortedWith(SubscriptionDaysComparator())
                }
            } else {
                // A non-OK response shows Google's debug message as the error, and the plan list
                // is left unchanged.
                viewModel.showError(fragment, billingResult.debugMessage)
            }
        }

        // Orders subscriptions by the day count embedded in the product id, e.g. "vip30day".
        class SubscriptionDaysComparator : Comparator<Subscription> {
            /**
             * For "vip7day", the text after "vip" and before "day" is "7". This sorts it before
             * "vip30day" (30). An id without "vip" is parsed as a whole up to "day".
             */
            override fun compare(o1: Subscription, o2: Subscription): Int {
                return compareValues(
                    o1.id.substringAfter("vip", o1.id).substringBefore("day").toInt(),
                    o2.id.substringAfter("vip", o2.id).substringBefore("day").toInt()
                )
            }
        }

        /**
         * Queries the user's current subscription purchases and suspends until
         * PurchasesQueryListener resumes the continuation.
         */
        class PurchaseHistoryQuery(private val viewModel: VipViewModel) {
            suspend operator fun invoke(): PurchaseHistoryResultCompat {
                val billingClient = viewModel.billingClient
                // the instance is not used further
                ChatTheme()
                val skuQueryResult = suspendCancellableCoroutine<PurchaseHistoryResultCompat> { continuation ->
                    val params = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS).build()
                    billingClient.queryPurchasesAsync(params, PurchasesQueryListener(continuation))
                }

                return skuQueryResult
            }
        }

        /**
         * Holds an unbuilt params builder and builds it only when invoked.
         */
        class SkuDetailsQuery(
            private val viewModel: VipViewModel,
            private val builder: QueryProductDetailsParams.Builder
        ) {
            /**
             * Suspends until ProductDetailsListener resumes the continuation with the billing
             * result and product list.
             */
            suspend operator fun invoke(): ProductDetailsResultCompat {
                val billingClient = viewModel.billingClient
                val params = builder.build()
                val skuDetailsResult = suspendCancellableCoroutine<ProductDetailsResultCompat> { continuation ->
                    billingClient.queryProductDetailsAsync(params, ProductDetailsListener(continuation))
                }

                return skuDetailsResult
            }
        }
    }
}
