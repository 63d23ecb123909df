package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * The VIP subscriptions sold through the Google store: whether the owner may buy one, and the
 * store product of each plan with its length, which the screens match against the store's product
 * details.
 *
 * GET /google_payments/subscriptions → {"may_buy":true,"plans":[{"id":"vip_30","days":30}]}
 */
class GetGoogleVipSubscriptionsCommand : TaborCommand {

    /** One plan: the store's product id and the plan's length in days. */
    data class Subscription(val id: String, val days: Int)

    var mayBuy = false
        private set

    var subscriptions: List<Subscription> = emptyList()
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/google_payments/subscriptions"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        mayBuy = json.getBoolean("may_buy")
        val plans = json.getJsonArray("plans")
        subscriptions = (0 until plans.length()).map { i ->
            val plan = plans.getJsonObject(i)
            Subscription(plan.getString("id"), plan.getInteger("days"))
        }
    }
}
