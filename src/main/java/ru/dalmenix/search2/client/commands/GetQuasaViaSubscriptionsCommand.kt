package ru.dalmenix.search2.client.commands

import java.math.BigDecimal
import org.joda.time.DateTime
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * The owner's card subscriptions (VIP and the search top): the plans on sale, whether the service
 * may be bought, whether the owner ever subscribed, and the running subscription if there is one.
 *
 * GET /cloud_payments/subscriptions → {"vip": SERVICE, "top": SERVICE}, where SERVICE is
 * {"may_buy":true,"any_subscriptions":false,"plans":[{"id":"vip_30","days":30,"price":"299",
 * "currency":"RUB","times_per_period":4}],"active":null} and "active", when set, is {"product_id":"vip_30",
 * "prolong_enabled":true,"expires_at":"…","purchased_at":"…"}. A missing service reads as not on
 * sale with no plans and nothing running.
 */
class GetQuasaViaSubscriptionsCommand : TaborCommand {

    /**
     * One plan on sale: its product id, its length in days, its price and how many times the
     * service acts within that length (a top plan lifts the profile that often; a plan that names
     * no count acts once).
     */
    data class Subscription(
        val id: String,
        val days: Int,
        val price: BigDecimal,
        val currency: String,
        val timesPerPeriod: Int = 1,
    )

    /** The running subscription: the plan bought, whether it renews itself, and its dates. */
    data class ActiveSubscriptionData(
        val productId: String?,
        val prolongEnabled: Boolean,
        val expiresDate: DateTime?,
        val purchaseDate: DateTime?,
    )

    var vipSubscriptions: List<Subscription> = emptyList()
        private set
    var topSubscriptions: List<Subscription> = emptyList()
        private set
    var vipMayBuy = false
        private set
    var topMayBuy = false
        private set
    var anyVipSubscriptions = false
        private set
    var anyTopSubscriptions = false
        private set
    var activeVipSubscription: ActiveSubscriptionData? = null
        private set
    var activeTopSubscription: ActiveSubscriptionData? = null
        private set

    /** Every plan on sale, VIP first. */
    val subscriptions: List<Subscription>
        get() = vipSubscriptions + topSubscriptions

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/cloud_payments/subscriptions"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        val vip = json.getJsonObject("vip")
        val top = json.getJsonObject("top")
        vipSubscriptions = readPlans(vip)
        topSubscriptions = readPlans(top)
        vipMayBuy = vip.getBoolean("may_buy")
        topMayBuy = top.getBoolean("may_buy")
        anyVipSubscriptions = vip.getBoolean("any_subscriptions")
        anyTopSubscriptions = top.getBoolean("any_subscriptions")
        activeVipSubscription = readActive(vip)
        activeTopSubscription = readActive(top)
    }

    private fun readPlans(service: SafeJsonObject): List<Subscription> {
        val plans = service.getJsonArray("plans")
        return (0 until plans.length()).map { i ->
            val plan = plans.getJsonObject(i)
            Subscription(
                id = plan.getString("id"),
                days = plan.getInteger("days"),
                price = plan.getString("price").toBigDecimalOrNull() ?: BigDecimal.ZERO,
                currency = plan.getString("currency"),
                timesPerPeriod = if (plan.hasName("times_per_period")) plan.getInteger("times_per_period") else 1,
            )
        }
    }

    companion object {
        /** The running subscription of a service's (or a change's) reply; null when there is none. */
        @JvmStatic
        fun readActive(service: SafeJsonObject): ActiveSubscriptionData? {
            if (!service.hasName("active") || service.isNull("active")) return null
            val active = service.getJsonObject("active")
            val dates = SafeJsonObjectExtended(active)
            return ActiveSubscriptionData(
                productId = active.getString("product_id").ifEmpty { null },
                prolongEnabled = active.getBoolean("prolong_enabled"),
                expiresDate = dates.dateTime("expires_at"),
                purchaseDate = dates.dateTime("purchased_at"),
            )
        }
    }
}
