package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Whether men's messages reach the owner (the man-messages service).
 *
 * GET /services/man_messages → {"man_messages":"on"}; the value is "on" or "off", as the PUT sends it.
 */
class GetManMessagesSettingsCommand : TaborCommand {

    var enable = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/services/man_messages"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        enable = json.getString("man_messages").equals("on", ignoreCase = true)
    }
}
