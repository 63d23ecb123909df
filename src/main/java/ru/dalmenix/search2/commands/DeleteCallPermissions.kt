/*
 * Removes the call permission for toUserId with DELETE /call_permissions/{toUserId} and exposes
 * the reply's canceled flag.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeleteCallPermissions(private val toUserId: Long) : TaborCommand {
    /**
     * Stays false until parseResponse copies the server's canceled boolean, so check it only after
     * parsing.
     */
    var isCanceled = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/call_permissions/$toUserId"
        method = "DELETE"
    }

    override fun parseResponse(response: TaborHttpResponse) {
        isCanceled = SafeJsonObject(response.body).getBoolean("canceled")
    }
}
