package ru.dalmenix.search.handlers.billing

import kotlinx.coroutines.delay

@Suppress("PropertyName")
abstract class BaseBillingGoogleHandler {

    /**
     * Holds the outcome of a call; it is an error exactly when errorMsg is non-null, whatever data
     * holds.
     */
    data class Result<T>(
        val data: T?,
        val errorMsg: String?
    ) {
        fun isError() = errorMsg != null

        /**
         * Throws NullPointerException when data is null, so read it only after isError() has
         * returned false.
         */
        val requireData: T
            get() = data!!

        val requireErrorMsg: String
            get() = errorMsg!!
    }

    /**
     * process needs both isPurchased and isAcknowledged to treat a subscription as active, while
     * processGooglePurchase checks only isPurchased.
     */
    data class GooglePurchase(
        val sku: String,
        val token: String,
        val isPurchased: Boolean,
        val isAcknowledged: Boolean,
        val type: Type,
        val profileId: Long?
    ) {
        enum class Type {
            PRODUCT,
            SUBSCRIPTION
        }
    }

    data class PostGooglePurchase(
        val confirmed: Boolean
    )

    companion object  {
        /**
         * The most passes processGooglePurchase makes per purchase; each failed pass waits
         * delayErrorTimeout before the next.
         */
        const val ATTEMPTS_COUNT = 5
        /**
         * In milliseconds: 1000 × 4 = 4000 ms, waited before markProfileSubscription.
         */
        const val SUBSCRIPTION_DELAY = 1_000L * 4
    }

    /**
     * Only process writes this; an early return on a failed fetch leaves it and
     * purchasedSubscriptionProfileId at the values the previous run set.
     */
    var hasPurchasedSubscriptions: Boolean = false
        private set

    var purchasedSubscriptionProfileId: Long? = null
        private set

    /**
     * Fetches every purchase, records the subscription status, then handles each purchase in list
     * order; each call is suspended, so they run one after another.
     */
    protected suspend fun process() {
        logD("starting billing process")
        val purchasesRequest = getGooglePurchases()

        logD("getting google purchases")
        if (purchasesRequest.isError()) {
            logW("error getting google purchases ${purchasesRequest.errorMsg}")
            return
        }
        logD("got ${purchasesRequest.requireData.size} google purchases")


        // The profile id is taken from the first acknowledged subscription found
        hasPurchasedSubscriptions = purchasesRequest.requireData.any {
            val isActiveSubscription =
                it.isAcknowledged && it.isPurchased && it.type == GooglePurchase.Type.SUBSCRIPTION
            if (isActiveSubscription) {
                purchasedSubscriptionProfileId = it.profileId
            }
            isActiveSubscription
        }
        // Runs after the any scan, so the subscription status is set before any purchase is
        // posted; a purchase that is not purchased still enters the loop but leaves on its first
        // pass.
        purchasesRequest.requireData.forEach { googlePurchase ->
            processGooglePurchase(googlePurchase)
        }
    }

    protected abstract suspend fun getGooglePurchases(): Result<List<GooglePurchase>>

    protected abstract suspend fun postGooglePurchase(purchase: GooglePurchase): Result<PostGooglePurchase>

    protected abstract suspend fun postGoogleSubscription(purchase: GooglePurchase): Result<PostGooglePurchase>

    protected abstract suspend fun consumeGooglePurchase(token: String): Result<String>

    protected abstract suspend fun isProcessed(token: String): Boolean

    protected abstract suspend fun markProcessed(token: String)

    protected abstract suspend fun markProfileSubscription()

    protected abstract suspend fun delayErrorTimeout()

    protected abstract fun logW(text: String)

    protected abstract fun logD(text: String)

    /**
     * Makes up to five posting passes. A pass ends the loop on success or when the purchase needs
     * no work, and continues after a delay on an API error, an unconfirmed post or a failed
     * consume.
     */
    protected suspend fun processGooglePurchase(googlePurchase: GooglePurchase) {
        for (i in 0 until ATTEMPTS_COUNT) {
            logD("process purchase attempt ${i + 1}, ${googlePurchase.token}")
            if (googlePurchase.isPurchased.not()) {
                logW("error google purchase is not purchased ${googlePurchase.token}")
                break
            }
            // Checked on every pass, so a token handled earlier, in this run or a previous one, is
            // skipped before any API call.
            if (isProcessed(googlePurchase.token)) {
                logD("purchase isProcessed ${googlePurchase.token}")
                break
            }

            logD("posting google purchase to api ${googlePurchase.token} is a ${googlePurchase.type}")

            // Only PRODUCT goes to postGooglePurchase; any other type is posted as a subscription.
            val postGooglePurchaseRequest = if (googlePurchase.type == GooglePurchase.Type.PRODUCT) {
                postGooglePurchase(googlePurchase)
            } else {
                postGoogleSubscription(googlePurchase)
            }

            if (postGooglePurchaseRequest.isError()) {
                logW("error posting google purchase to api ${postGooglePurchaseRequest.requireErrorMsg} ${googlePurchase.token}")
                delayErrorTimeout()
                continue
            }
            if (postGooglePurchaseRequest.requireData.confirmed.not()) {
                logW("google purchase is not confirmed by api ${googlePurchase.token}")
                delayErrorTimeout()
                continue
            }
            logW("google purchase is confirmed by api ${googlePurchase.token}")
            // Recorded once the API confirms, so on a later pass or run isProcessed stops work on
            // this token before another post.
            markProcessed(googlePurchase.token)

            // Products are consumed after confirmation; subscriptions are not.
            if (googlePurchase.type == GooglePurchase.Type.PRODUCT) {
                logD("consuming google purchase ${googlePurchase.token}")
                val consumeRequest = consumeGooglePurchase(googlePurchase.token)
                if (consumeRequest.isError()) {
                    logW("error consuming google purchase ${consumeRequest.requireErrorMsg} ${googlePurchase.token}")
                    delayErrorTimeout()
                    continue
                }
            }

            if (googlePurchase.type == GooglePurchase.Type.SUBSCRIPTION) {
                logD("set profile subscription true ${googlePurchase.token}")

                // Waits SUBSCRIPTION_DELAY, 4000 ms, before markProfileSubscription is called.
                delay(SUBSCRIPTION_DELAY)
                markProfileSubscription()
            }
            break
        }
    }
}
