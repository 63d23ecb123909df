package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Asks whether the user leaving the service can still get a reward for staying.
 */
class GetRemoveRewardsCommand : TaborCommand {
    /**
     * Stays false until parseResponse runs.
     */
    var available = false
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/remove_long_rewards"
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        available = SafeJsonObject(response!!.body).getBoolean("available")
    }
}
