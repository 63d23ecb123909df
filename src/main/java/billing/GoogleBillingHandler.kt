/*
 * Connects the app to the Google Play billing client and passes store purchases on to the app's
 * server and profile. On construction it starts a store connection, and after a successful setup
 * it waits for a signed-in owner and then calls restorePurchases. dispatchPurchases turns each
 * purchased Purchase into PurchaseInfo entries, passes them to postPurchase, and then notifies
 * every registered listener. queryPurchases, consumePurchase, postGooglePlan and
 * postGoogleSubscription report through BillingResultWrapper: the value on success, or null and a
 * message on failure. The billing client, the listener set and the main scope are shared by all of
 * these paths.
 */
package billing

import android.content.Context
import android.util.Log

import app.links.requestSuspend

import billing.BillingHandler.BillingResultWrapper
import billing.BillingHandler.ConfirmedResult
import billing.BillingHandler.PurchaseInfo
import billing.BillingHandler.PurchaseInfo.ProductType

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.PostGooglePlansCommand
import ru.dalmenix.search2.client.commands.PostGoogleSubscriptionCommand
import ru.dalmenix.search2.dao.DialogScope
import ru.dalmenix.search2.dao.LogRepository
import ru.dalmenix.search2.data.log.GoogleBillingLog
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import org.quanotro.utils.ServiceLocator

/**
 * The context is used only while the handler is built, to open the preferences and create the
 * billing client.
 */
class GoogleBillingHandler(
    context: Context,
    val client: CoreTaborClient,
    val profileRepository: ProfilesRepository,
    val sessionRepository: AuthorizationRepository,
) : BillingHandler() {
    /**
     * Runs on the main dispatcher; the restore job launched after connection lives here.
     */
    val scope = MainScope()
    /**
     * Being a set, a listener added twice is held once; dispatchPurchases notifies each one.
     */
    val listeners = mutableSetOf<PurchasesUpdatedListener>()
    val prefs = context.getSharedPreferences("BillingGoogleHandler", Context.MODE_PRIVATE)
    val pendingPurchases = mutableListOf<Purchase>()
    /**
     * Store purchase updates go to a PurchasesUpdateListener bound to this handler, and pending
     * purchases are enabled for one-time products.
     */
    val billingClient = BillingClient.newBuilder(context)
        .setListener(PurchasesUpdateListener(this))
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        )
        .build()

    var pendingJob: Job? = null
    var isConnected = false

    init {
        // Once the store is connected and the owner signed in, purchases left from earlier
        // runs are posted again.
        billingClient.startConnection(BillingSetupListener(this) { isSuccess ->
            if (isSuccess?.responseCode == BillingClient.BillingResponseCode.OK) {
                scope.launch {
                    // Waiting first means restorePurchases only runs once an owner is signed in.
                    waitForSession()
                    restorePurchases()
                }
            }
        })
    }

    override fun logError(text: String) {
        Log.w("BillingGoogleHandler", text)
        val log = GoogleBillingLog(text, DialogScope.ERROR)
        // Errors go both to logcat and to the persisted log; the static repository instance is
        // used when set, otherwise the service locator supplies one.
        val logRepository = LogRepository.instance
            ?: ServiceLocator.getService(LogRepository::class.java)
        logRepository.insertLog(log, GoogleBillingLog::class.java)
    }

    override fun logDebug(text: String) {
        Log.d("BillingGoogleHandler", text)
    }

    override suspend fun queryPurchases(): BillingResultWrapper<List<PurchaseInfo>> {
        // The suspending queryPurchasesAsync extension runs on the IO dispatcher.
        val purchaseHistoryResult = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }
        // A failed in-app query returns at once with the store's debug message, so the
        // subscription query is never made.
        if (purchaseHistoryResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return BillingResultWrapper(null, purchaseHistoryResult.billingResult.debugMessage)
        }
        // Only purchases whose package name equals "app.example" are kept; a purchase with two
        // skus yields two entries sharing one token.
        val purchases =
            purchaseHistoryResult.purchasesList.filter { it.packageName == "app.example" }
                .flatMap {
                    it.toPurchaseInfos(ProductType.PRODUCT)
                }
        val subscriptionHistoryResult = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }

        // A failed subscription query also discards the product results already gathered.
        if (subscriptionHistoryResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return BillingResultWrapper(null, subscriptionHistoryResult.billingResult.debugMessage)
        }

        // The result lists one-time products first, then subscriptions.
        val list = ArrayList<PurchaseInfo>()
        list.addAll(purchases)

        val subscriptions =
            subscriptionHistoryResult.purchasesList.filter { it.packageName == "app.example" }
                .flatMap {
                    it.toPurchaseInfos(ProductType.SUBSCRIPTION)
                }
        list.addAll(subscriptions)

        return BillingResultWrapper(list, null)
    }

    override suspend fun consumePurchase(purchaseToken: String): BillingResultWrapper<String> {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        val result =
            withContext(Dispatchers.IO) {
                billingClient.consumePurchase(params)
            }
        // On success the consumed token is returned as the value.
        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            BillingResultWrapper(purchaseToken, null)
        } else {
            BillingResultWrapper(null, result.billingResult.debugMessage)
        }
    }

    // Without a known type, a product found among the in-app purchases counts as a one-time product,
    // anything else as a subscription.
    suspend fun Purchase.toPurchaseInfos(productType: ProductType? = null): List<PurchaseInfo> {
        // With a known type, one entry is built per sku and the store is not queried; isConfirmed
        // is true only in the PURCHASED state, and profileId is null when the id is absent or not
        // a number.
        if (productType != null) {
            return skus.map { sku: String ->
                PurchaseInfo(
                    type = productType,
                    productId = sku,
                    purchaseToken = purchaseToken,
                    isConfirmed =  purchaseState == Purchase.PurchaseState.PURCHASED,
                    isAcknowledge =  isAcknowledged,
                    profileId = accountIdentifiers?.obfuscatedProfileId?.toLongOrNull()
                )
            }
        }
        // The coroutine suspends until PurchasesQueryListener resumes it with the in-app query
        // result.
        val productDetailsResult = suspendCancellableCoroutine<PurchaseHistoryResultCompat> { cont ->
            val queryProductDetailsParams =
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()

            billingClient.queryPurchasesAsync(queryProductDetailsParams, PurchasesQueryListener(cont))
        }

        if (productDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // On a failed query the purchase yields no entries, so dispatchPurchases posts nothing
            // for it.
            return emptyList()
        } else {
            // Each product id becomes a one-time product if any in-app record lists it; for
            // example, products [a] with a record holding a give PRODUCT, and otherwise
            // SUBSCRIPTION.
            return products.map { productId ->
                val isProduct = productDetailsResult.purchaseHistoryRecordList.any { it.products.contains(productId) }
                PurchaseInfo(
                    type = if (isProduct) {
                        ProductType.PRODUCT
                    } else {
                        ProductType.SUBSCRIPTION
                    },
                    productId = productId,
                    purchaseToken = purchaseToken,
                    isConfirmed =  purchaseState == Purchase.PurchaseState.PURCHASED,
                    isAcknowledge =  isAcknowledged,
                    profileId = accountIdentifiers?.obfuscatedProfileId?.toLongOrNull()
                )
            }

        }
    }

    override suspend fun syncAccount() {
        // The profile reload runs only when registrationState equals 1 and is forced, priority and
        // full; failures are printed and swallowed, so callers never see them.
        if (sessionRepository.registrationState == 1) {
            try {
                profileRepository.loadProfile(
                    sessionRepository.currentUserId,
                    isPriority = true,
                    isUnknown = false,
                    force = true,
                    fetchFull = true,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override suspend fun postGooglePlan(purchase: PurchaseInfo): BillingResultWrapper<ConfirmedResult> {
        // The command carries the package name, product id and purchase token.
        val command = PostGooglePlansCommand(
            "app.example",
            purchase.productId,
            purchase.purchaseToken,
        )
        try {
            // A failed request throws, and its message becomes the error; on success the confirmed
            // flag is read from the command after the request.
            client.requestSuspend(this, command)
            return BillingResultWrapper(ConfirmedResult(command.getConfirmed()), null)
        } catch (e: Exception) {
            return BillingResultWrapper(null, e.message)
        }
    }

    override suspend fun postGoogleSubscription(purchase: PurchaseInfo): BillingResultWrapper<ConfirmedResult> {
        // This matches postGooglePlan but sends the subscription command instead.
        val command = PostGoogleSubscriptionCommand(
            "app.example",
            purchase.productId,
            purchase.purchaseToken,
        )
        try {
            client.requestSuspend(this, command)
            return BillingResultWrapper(ConfirmedResult(command.getConfirmed()), null)
        } catch (e: Exception) {
            return BillingResultWrapper(null, e.message)
        }
    }

    /** The signed-in owner, whose id the billing flow passes to the store with each purchase. */
    val userId: Long
        get() = sessionRepository.currentUserId

    /** Suspends until an owner is signed in. */
    suspend fun waitForSession() {
        // Returns at once if the flow's current value is true; otherwise it suspends until a true
        // value is emitted, and it is cancelled with its caller.
        sessionRepository.isAuthorizedFlow.first { it }
    }

    /** Connects to the store again; the callback gets the setup result. */
    fun reconnectService(onSetupFinished: (BillingResult) -> Unit) {
        billingClient.startConnection(BillingSetupListener(this) { result ->
            if (result != null) {
                onSetupFinished(result)
            }
        })
    }

    /** Adds a listener of purchase updates until the owner's lifecycle is destroyed. */
    fun addPurchaseUpdatedListener(owner: LifecycleOwner, listener: PurchasesUpdatedListener) {
        listeners.add(listener)
        // Removal is tied to ON_DESTROY of this owner's lifecycle.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                listeners.remove(listener)
            }
        })
    }

    /** Purchases the store has just reported: posted once an owner is signed in. */
    suspend fun updatePurchases(purchases: List<Purchase>) {
        // Posting is held back until an owner is signed in.
        waitForSession()
        dispatchPurchases(purchases)
    }

    suspend fun dispatchPurchases(purchases: List<Purchase>) {
        purchases.forEach {
            // Only PURCHASED purchases are posted; pending ones are skipped here but still reach
            // the listeners.
            if ( it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // No type is passed, so each purchase triggers a store query to decide product or
                // subscription.
                it.toPurchaseInfos().forEach { purchase ->
                    postPurchase(purchase)
                }
            }
        }
        // Listeners are called after all posting, with an OK result and the full original list.
        listeners.forEach {
            it.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK)
                .build(),
                purchases
            )
        }
    }

}
