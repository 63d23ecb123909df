/*
 * Asks the server, bypassing the cache, whether one profile has VIP, and keeps the answer in a
 * single flag.
 */
package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Whether the profile [profileId] has VIP now.
 *
 * GET /users/{id}/vip → {"vip":false}
 */
class GetVipStateCommand(private val profileId: Long) : TaborCommand {

    /**
     * False until parseResponse reads the reply, so a command that was never parsed reads as no
     * VIP.
     */
    var isVip = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/users/$profileId/vip"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        isVip = SafeJsonObject(response!!.body).getBoolean("vip")
    }
}
