package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Turns off the renewal of the owner's card subscription [subscriptionId]; what was paid for
 * keeps running to its end.
 *
 * DELETE /cloud_payments/subscriptions/{id} → {"deleted":true,"active":{…}} ("active" as in
 * [GetQuasaViaSubscriptionsCommand]).
 */
class DeleteQuasaViaSubscriptionCommand(private val subscriptionId: String) : TaborCommand {

    var isDeleted = false
        private set

    /** The subscription as the server has it after the change; null when nothing runs. */
    var activeSubscriptionData: GetQuasaViaSubscriptionsCommand.ActiveSubscriptionData? = null
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_DELETE
        path = "/cloud_payments/subscriptions/$subscriptionId"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        isDeleted = json.getBoolean("deleted")
        activeSubscriptionData = GetQuasaViaSubscriptionsCommand.readActive(json)
    }
}
