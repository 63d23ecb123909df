/*
 * Asks the server through POST /remove_long_rewards to remove long rewards of one type, goup or
 * stop_search. parseResponse turns any reply status other than "sent" into an exception.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class PostRemoveRewardsCommand(
        private val type: Type
): TaborCommand {

    /**
     * value is the string sent as type in the request body.
     */
    enum class Type(val value: String) {
        Goup("goup"),
        StopSearch("stop_search")
    }

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest().apply {
            method = "POST"
            path = "/remove_long_rewards"
            body = makeBody()
        }
        return request
    }

    private fun makeBody(): ByteArray {
        return SafeJsonObject().apply {
            setString("type", type.value)
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        // The comparison ignores case, so "SENT" also passes. Any other status, including one the
        // lookup cannot find, throws a RuntimeException.
        if(!status.equals("sent", true)) {
            throw RuntimeException("Can't post reward")
        }
    }

}
