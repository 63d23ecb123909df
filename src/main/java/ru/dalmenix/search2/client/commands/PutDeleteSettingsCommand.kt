package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Switches the deletion of the owner's stored data after a long absence on or off.
 *
 * PUT /users/delete_settings {"enable":true} → {"updated":true}
 */
class PutDeleteSettingsCommand(private val enable: Boolean) : TaborCommand {

    var updated = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "PUT"
        path = "/users/delete_settings"
        body = SafeJsonObject().also { it.setBoolean("enable", enable) }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        updated = SafeJsonObject(response!!.body).getBoolean("updated")
    }
}
