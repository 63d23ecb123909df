package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Turns the renewal of the owner's card subscription [subscriptionName] back on.
 *
 * PUT /cloud_payments/subscriptions/{name}/restore → {"restored":true,"active":{…}} ("active" as
 * in [GetQuasaViaSubscriptionsCommand]).
 */
class RestoreQuasaViaSubscriptionCommand(private val subscriptionName: String) : TaborCommand {

    var isRestored = false
        private set

    /** The subscription as the server has it after the change; null when nothing runs. */
    var activeSubscriptionData: GetQuasaViaSubscriptionsCommand.ActiveSubscriptionData? = null
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_PUT
        path = "/cloud_payments/subscriptions/$subscriptionName/restore"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        isRestored = json.getBoolean("restored")
        activeSubscriptionData = GetQuasaViaSubscriptionsCommand.readActive(json)
    }
}
