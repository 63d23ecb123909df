package billing

import kotlinx.coroutines.delay

/**
 * Store-neutral side of in-app billing: a purchase read from the store is posted to the server,
 * which checks it with the store and credits the owner; a confirmed one-time product is then
 * consumed so that it can be bought again. Nothing is credited here: only the server's
 * confirmation counts.
 */
abstract class BillingHandler {

    /** A store or server answer: data on success, else the error message. */
    data class BillingResultWrapper<T>(
        val data: T?,
        val errorMsg: String?,
    ) {
        fun isError() = errorMsg != null
    }

    /** The server's answer to a posted purchase. */
    data class ConfirmedResult(val confirmed: Boolean)

    /** One product of a store purchase. */
    data class PurchaseInfo(
        val type: ProductType,
        val productId: String,
        val purchaseToken: String,
        /** The store reports the purchase as paid (not pending). */
        val isConfirmed: Boolean,
        val isAcknowledge: Boolean,
        /** The profile the purchase was made for, as passed to the store's billing flow. */
        val profileId: Long?,
    ) {
        enum class ProductType {
            PRODUCT,
            SUBSCRIPTION,
        }
    }

    companion object {
        const val ATTEMPTS_COUNT = 5
        const val ERROR_DELAY = 1_000L * 5
    }

    /** An active (paid and acknowledged) subscription was found in the store's last answer. */
    var hasPurchasedSubscriptions: Boolean = false
        private set

    /** The profile of the last active subscription found; kept when none is active now. */
    var purchasedSubscriptionProfileId: Long? = null
        private set

    abstract fun logError(text: String)

    abstract fun logDebug(text: String)

    abstract suspend fun queryPurchases(): BillingResultWrapper<List<PurchaseInfo>>

    abstract suspend fun consumePurchase(purchaseToken: String): BillingResultWrapper<String>

    /** Reloads the owner's account after a purchase was credited. */
    abstract suspend fun syncAccount()

    abstract suspend fun postGooglePlan(purchase: PurchaseInfo): BillingResultWrapper<ConfirmedResult>

    abstract suspend fun postGoogleSubscription(purchase: PurchaseInfo): BillingResultWrapper<ConfirmedResult>

    /**
     * Reads every purchase the store holds, notes whether a subscription is active, and posts each
     * paid one. On a store error the subscription fields keep their values.
     */
    suspend fun restorePurchases() {
        val result = queryPurchases()
        val purchases = result.data
        if (result.isError() || purchases == null) {
            logError("error getting purchases ${result.errorMsg}")
            return
        }
        hasPurchasedSubscriptions = purchases.any {
            val isActive = it.isConfirmed && it.isAcknowledge &&
                it.type == PurchaseInfo.ProductType.SUBSCRIPTION
            if (isActive) {
                purchasedSubscriptionProfileId = it.profileId
            }
            isActive
        }
        purchases.forEach { postPurchase(it) }
    }

    /**
     * Posts one purchase to the server, up to ATTEMPTS_COUNT times with ERROR_DELAY between tries.
     * An unpaid (pending) purchase is not posted. A confirmed product is consumed; after any
     * confirmed purchase the account is reloaded. Returns whether the server confirmed it.
     */
    suspend fun postPurchase(purchase: PurchaseInfo): Boolean {
        if (!purchase.isConfirmed) {
            logError("purchase is not paid ${purchase.purchaseToken}")
            return false
        }
        for (attempt in 1..ATTEMPTS_COUNT) {
            logDebug("posting ${purchase.type} ${purchase.productId}, attempt $attempt")
            val posted = if (purchase.type == PurchaseInfo.ProductType.PRODUCT) {
                postGooglePlan(purchase)
            } else {
                postGoogleSubscription(purchase)
            }
            if (posted.isError() || posted.data?.confirmed != true) {
                logError("purchase is not confirmed ${posted.errorMsg} ${purchase.purchaseToken}")
                delay(ERROR_DELAY)
                continue
            }
            if (purchase.type == PurchaseInfo.ProductType.PRODUCT) {
                val consumed = consumePurchase(purchase.purchaseToken)
                if (consumed.isError()) {
                    logError("error consuming purchase ${consumed.errorMsg} ${purchase.purchaseToken}")
                }
            }
            syncAccount()
            return true
        }
        return false
    }
}
