package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Whether the server deletes the owner's stored data (messages, photos) after a long absence.
 *
 * GET /users/delete_settings → {"enable":true}
 */
class GetDeleteSettingsCommand : TaborCommand {

    var enable = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/users/delete_settings"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        enable = SafeJsonObject(response!!.body).getBoolean("enable")
    }
}
