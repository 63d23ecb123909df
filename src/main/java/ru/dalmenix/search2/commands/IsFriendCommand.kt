/*
 * Asks whether the user with profileId is a friend. The request path embeds the id, and the
 * reply's status flag is copied into status, which stays false until a response is parsed.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class IsFriendCommand(private val profileId: Long) : TaborCommand {

    var status = false

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/friends/$profileId")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        status = json.getBoolean("status")
    }
}
