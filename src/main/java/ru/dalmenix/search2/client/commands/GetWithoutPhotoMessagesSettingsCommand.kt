package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Whether messages from profiles without photos reach the owner.
 *
 * GET /services/without_photo_messages → {"without_photo_messages":"on"}; the value is "on" or "off", as the PUT sends it.
 */
class GetWithoutPhotoMessagesSettingsCommand : TaborCommand {

    var enable = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/services/without_photo_messages"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        enable = json.getString("without_photo_messages").equals("on", ignoreCase = true)
    }
}
