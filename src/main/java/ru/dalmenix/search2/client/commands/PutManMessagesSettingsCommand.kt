package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Turns the man-messages service on or off.
 *
 * PUT /services/man_messages {"man_messages":"on"} → {"status":"updated"}
 */
class PutManMessagesSettingsCommand(private val enable: Boolean) : TaborCommand {

    /** True when the server answered with status "updated". */
    var updated = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_PUT
        path = "/services/man_messages"
        body = SafeJsonObject().apply { setString("man_messages", if (enable) "on" else "off") }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        updated = json.getString("status").equals("updated", ignoreCase = true)
    }
}
