/*
 * Runs the VIP subscription screen. With store billing it connects the shared BillingClient, loads
 * the plans from the server command, the user's subscription purchases and the store product
 * details, in that order, then merges them into Subscription items. With card payment it binds
 * again on each value of vipSubscriptionsFlow. onSubscribeClicked can only find products cached in
 * skuDetailsList by a finished querySkuDetails, and isSubscribeOpening stops a second purchase
 * flow from starting while one is open.
 */
package ru.dalmenix.search2.activities.vip.compose

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenCreated
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import org.joda.time.Period
import ru.dalmenix.search.R
import ru.dalmenix.search.getFreeTrialPeriodInPeriodOrNull
import ru.dalmenix.search.getPriceAmountDecimal
import ru.dalmenix.search.getPriceCurrencyCode
import ru.dalmenix.search.getSubscriptionPeriodInPeriodOrNull
import billing.GoogleBillingHandler as BillingGoogleHandler
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.vip.AbstractVipViewModel
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetGoogleVipSubscriptionsCommand
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.toReadableDateString

@StabilityInferred(parameters = 0)
class VipViewModel : AbstractVipViewModel() {
    /**
     * Each service comes through ServiceDelegate. billingGoogleHandler provides the shared
     * BillingClient, the reconnect hook, purchase listener registration and the userId sent as
     * both the account id and the profile id.
     */
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val billingGoogleHandler by ServiceDelegate(BillingGoogleHandler::class.java)

    /**
     * Only bindGoogleSubscription assigns this, and both querySkuDetails and onSubscribeClicked
     * read it, so the store path needs bind with isGooglePay true first.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Holds the product details from the last query that returned a list, one entry per productId.
     * Until then it is empty, so every purchase attempt ends in "Product not found".
     */
    private var skuDetailsList = listOf<ProductDetails>()

    /**
     * Reads the first-launch flag and makes sure the client is connected before products are
     * queried. It then registers the purchase listener on the view lifecycle and finally calls
     * subscription.
     */
    private fun bindGoogleSubscription(fragment: Fragment) {
        val context = fragment.requireContext()

        // The flag is true when "VipFirstLaunch" was never stored.
        isFirstLaunch.value = context.sharedPreferences().getBoolean("VipFirstLaunch", true)

        billingClient = billingGoogleHandler.billingClient

        // The client is disconnected: reconnect before querying products
        if (billingClient.connectionState == 0) {
            // The setup callback posts the query to the UI thread. If setup fails, only the debug
            // message is shown and no products are loaded. requireActivity and requireContext
            // throw if the fragment is detached by the time the callback runs.
            billingGoogleHandler.reconnectService {
                Log.d(
                    "VipDataSource",
                    "billing setup finished ${it.responseCode} ${it.debugMessage}"
                )

                if (it.responseCode == BillingResponseCode.OK) {
                    fragment.requireActivity().runOnUiThread {
                        querySkuDetails(fragment.viewLifecycleOwner, fragment.requireActivity())
                    }
                } else {
                    fragment.requireContext().showTextError(it.debugMessage)
                }
            }
        } else {
            // Already connected: the query starts now. runOnUiThread runs it immediately when the
            // caller is already on the UI thread.
            fragment.requireActivity().runOnUiThread {
                querySkuDetails(fragment.viewLifecycleOwner, fragment.requireActivity())
            }
        }

        // Only an OK result leads to finishSubscription, whatever the purchases list holds. Every
        // other response code is dropped by this listener.
        billingGoogleHandler.addPurchaseUpdatedListener(fragment.viewLifecycleOwner) { billingResult, purchases ->
            fragment.requireActivity().runOnUiThread {
                if (billingResult.responseCode == BillingResponseCode.OK)
                    finishSubscription(fragment.viewLifecycleOwner, fragment.requireActivity())
            }
        }

        subscription(context, false, mutableSubscriptionItems)
    }

    /**
     * Query the plans from the API, the user's current purchases
     * and the Google Play product details for those plans.
     */
    private fun querySkuDetails(
        lifecycleScope: LifecycleOwner,
        activity: Activity
    ) {
        // The parameter is a LifecycleOwner despite its name. The block runs in that owner's
        // lifecycleScope under whenCreated, so it is cancelled with the owner. The three queries
        // run one after another, and any failure opens the error screen and ends the block.
        lifecycleScope.lifecycleScope.launch {
            lifecycleScope.whenCreated {
                Log.d("VipDataSource", "get plans from api")
                // asyncRequest fills command in place, and command.subscriptions is read only
                // after it returns.
                val command = GetGoogleVipSubscriptionsCommand()
                try {
                    coreTaborClient.asyncRequest(this, command)
                    Log.d("VipDataSource", "received subscriptions ${command.subscriptions}")
                } catch (exception: Exception) {
                    // Cancellation is rethrown so that closing the screen does not open an error
                    // screen.
                    if (exception is CancellationException) {
                        throw exception
                    }

                    Log.d("VipDataSource", "subscriptions getting error ${exception.message}")

                    transitionManager.openTaborError(activity, TaborError.wrap(exception))
                    return@whenCreated
                }


                Log.d("VipDataSource", "get history from google")
                // The billingResult of this query is only logged and never checked. Its
                // purchasesList is used later to decide trial eligibility.
                val resultHistory = try {
                    withContext(Dispatchers.IO) {
                        billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        )
                    }
                } catch (exception: Exception) {
                    if (exception is CancellationException) {
                        throw exception
                    }

                    Log.d("VipDataSource", "history getting error ${exception.message}")

                    transitionManager.openTaborError(activity, TaborError.wrap(exception))
                    return@whenCreated
                }

                Log.d(
                    "VipDataSource",
                    "billing result ${resultHistory.billingResult.responseCode} ${resultHistory.billingResult.debugMessage}"
                )


                Log.d("VipDataSource", "get sku list from google")
                // Product ids come from the server plans. An id the store does not know is simply
                // missing from the details result.
                val productList = command.subscriptions.map { subscription ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(subscription.id)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }

                val resultSku = try {
                    withContext(Dispatchers.IO) {
                        billingClient.queryProductDetails(
                            QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build()
                        )
                    }
                } catch (exception: Exception) {
                    if (exception is CancellationException) {
                        throw exception
                    }

                    Log.d("VipDataSource", "sku getting error ${exception.message}")

                    transitionManager.openTaborError(activity, TaborError.wrap(exception))
                    return@whenCreated
                }

                Log.d(
                    "VipDataSource",
                    "billing result ${resultSku.billingResult.responseCode} ${resultSku.billingResult.debugMessage}"
                )

                // When the store returns no list, nothing is published and no error is shown.
                resultSku.productDetailsList?.let {
                    Log.d("VipDataSource", "received sku list ${resultSku.productDetailsList}")

                    // distinctBy keeps the first entry for each productId.
                    skuDetailsList = it.distinctBy { sku -> sku.productId }

                    when (resultSku.billingResult.responseCode) {
                        BillingResponseCode.OK -> {
                            val list = mutableListOf<Subscription>()
                            // Each store product is paired with the server plan that has the same
                            // id. A product without such a plan yields null and is skipped.
                            skuDetailsList.forEach { skuDetails ->
                                val item = command.subscriptions.firstOrNull { subscription ->
                                    subscription.id == skuDetails.productId
                                }?.let { subscription ->
                                    val days = subscription.days
                                    // The period falls back to the plan's days when the store
                                    // period cannot be read. For example, days = 30 gives
                                    // Period.days(30). special is Trial only when the product has
                                    // a free trial and its id is in no current purchase. So a
                                    // product "x" with a trial, already among the purchased
                                    // products, gets null.
                                    Subscription(
                                        id = skuDetails.productId,
                                        period = skuDetails.getSubscriptionPeriodInPeriodOrNull()
                                            ?: Period.days(days),
                                        price = skuDetails.getPriceAmountDecimal(),
                                        currency = skuDetails.getPriceCurrencyCode(),
                                        trialPeriod = skuDetails.getFreeTrialPeriodInPeriodOrNull(),
                                        // The store tells neither a saving nor a count per period.
                                        eco = null,
                                        timesPerPeriod = null,
                                        special = skuDetails.getFreeTrialPeriodInPeriodOrNull()
                                            ?.takeIf { resultHistory.purchasesList.flatMap { it.products }.contains(skuDetails.productId) != true }
                                            ?.let { Subscription.Special.Trial }
                                    )
                                }
                                if (item != null) list.add(item)
                            }

                            // An empty list shows the error but still goes on, so setSelected and
                            // the items flow receive an empty list.
                            if (list.isEmpty())
                                activity.showTextError(activity.getString(R.string.billing_empty_text))

                            // The hint is built from the first trial item in store order: trial
                            // length, price, currency and billing period.
                            list.firstOrNull { it.special == Subscription.Special.Trial }?.let { subscription ->
                                subscription.trialPeriod?.let { trialPeriod ->
                                    mutableTextHint.update {
                                        activity.getString(
                                            R.string.vip_status_purchase_autorenewal,
                                            trialPeriod.toReadableDateString(activity),
                                            subscription.price.toString(),
                                            subscription.currency,
                                            subscription.period.toReadableDateString(activity, false)
                                        )
                                    }
                                }
                            }

                            // setSelected sees the list in store order, while the published items
                            // are sorted by price, lowest first.
                            setSelected(list)
                            mutableSubscriptionItems.update { list.sortedBy { it.price } }
                        }

                        else -> {
                            // Reached only when the details list exists but the response code is
                            // not OK.
                            activity.showTextError(resultSku.billingResult.debugMessage)
                        }
                    }
                }
            }
        }
    }

    override fun bind(fragment: Fragment, isGooglePay: Boolean) {
        if (isGooglePay) bindGoogleSubscription(fragment)
        else viewModelScope.launch {
            // Nulls are skipped. collectLatest cancels a bindCardPayment call that is still
            // suspended when a newer value arrives. Collection lives in viewModelScope, not the
            // fragment's view lifecycle.
            cloudsBillingRepository.vipSubscriptionsFlow.filterNotNull().collectLatest {
                bindCardPayment(fragment, it)
            }
        }
    }

    /**
     * Starts the store purchase flow for the product whose id matches selectedId.
     */
    fun onSubscribeClicked(activity: Activity, selectedId: String) {
        // A second click while a flow is opening returns at once.
        if (isSubscribeOpening.value == false) {
            isSubscribeOpening.value = true
        } else
            return

        val onFinished = {
            isSubscribeOpening.value = false
        }

        // Logs the message and opens the error screen unless the failure is a cancellation. It
        // always clears the opening flag. A null throwable is wrapped as an Exception built from
        // the message.
        val reportError = { errorMessage: String, throwable: Throwable? ->
            Log.d("VipDataSource", errorMessage, throwable)
            if (throwable !is CancellationException) {
                transitionManager.openTaborError(activity,
                    TaborError.wrap(throwable ?: Exception(errorMessage)))
            }
            onFinished()
        }

        try {
            Log.d("VipDataSource", "buy subscription $selectedId")

            // The lookup uses only the cached details, so ids the store did not return cannot be
            // bought.
            val skuDetails = skuDetailsList.firstOrNull { subscriptionSell ->
                subscriptionSell.productId == selectedId
            }

            if (skuDetails != null) {
                Log.d("VipDataSource", "buy sku ${skuDetails.title}")

                // The first offer token of the product is used. If the product has no offer
                // details, the !! throws and the outer catch reports it.
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(skuDetails)
                                .setOfferToken(skuDetails.subscriptionOfferDetails!![0].offerToken)
                                .build()
                        )
                    )
                    .setObfuscatedAccountId("${billingGoogleHandler.userId}")
                    .setObfuscatedProfileId("${billingGoogleHandler.userId}")
                    .build()

                // Launch failures are reported, and the return leaves onSubscribeClicked entirely.
                val billingResult = runCatching {
                    billingClient.launchBillingFlow(activity, flowParams)
                }.getOrElse {
                    reportError("Error launching billing flow: ${it.message}", it)
                    return
                }

                Log.d(
                    "VipDataSource",
                    "billing result ${billingResult.responseCode} ${billingResult.debugMessage}"
                )

                // On OK the opening flag stays true while the store flow is shown. Any other code
                // clears it without showing an error screen.
                when (billingResult.responseCode) {
                    BillingResponseCode.OK -> {
                        // The billing flow was launched successfully
                        Log.d("VipDataSource", "Billing flow is launched")
                    }

                    else -> {
                        onFinished()
                    }
                }
            } else {
                // A missing product opens the error screen with an exception built from this
                // message.
                reportError("Product not found for ID: $selectedId", null)
            }
        } catch (e: Throwable) {
            // Catches builder and offer failures, so every failure path still clears the opening
            // flag.
            reportError("Unexpected error: ${e.message}", e)
        }
    }
}
