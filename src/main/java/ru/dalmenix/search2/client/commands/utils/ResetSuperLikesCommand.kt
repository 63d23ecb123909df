/*
 * Requests the super-likes reset utility and keeps the status string from the JSON reply.
 */
package ru.dalmenix.search2.client.commands.utils

import http.TaborHttpRequestFactory as RequestFactory

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import org.quanotro.utils.safejson.SafeJsonObject

class ResetSuperLikesCommand: TaborCommand {
    /**
     * Holds an empty string until parseResponse has run.
     */
    var status: String = ""
        private set

    override fun makeRequest(): TaborHttpRequest {
        return RequestFactory.createRequest("/utils/reset_super_likes")
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val jsonObject = SafeJsonObject(response.body)
        status = jsonObject.getString("status")
    }
}
