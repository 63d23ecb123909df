/*
 * Deletes feed post postId with DELETE /feeds/feeds/{postId}. The command holds no result, and
 * parseResponse reads the status value without checking it, so the outcome is not reported back.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeletePostCommand(private val postId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/feeds/feeds/$postId"
        method = "DELETE"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        SafeJsonObject(response?.body).getString("status")
    }
}
