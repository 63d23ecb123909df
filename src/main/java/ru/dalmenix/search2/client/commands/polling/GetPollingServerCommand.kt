package ru.dalmenix.search2.client.commands.polling

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * The long-polling address from which the signed-in user's signals are read.
 *
 * GET /polling_servers → {"url":"https://host/poll/…"}
 */
class GetPollingServerCommand : TaborCommand {

    var url: String = ""
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/polling_servers"
        cacheEnabled = false
    }

    /** An answer without an address fails the request, so polling is not started on it. */
    override fun parseResponse(response: TaborHttpResponse?) {
        url = SafeJsonObject(response!!.body).getString("url")
        if (url.isEmpty()) {
            throw IllegalStateException("No polling server in the answer")
        }
    }
}
