package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Whether the unlimited sympathies service is on, as PutSympathyUnlimSettingsCommand sets it.
 *
 * GET /services/sympathy_unlims → {"sympathy_unlim":"on"}; the value is "on" or "off", as the PUT sends it.
 */
class GetSympathyUnlimSettingsCommand : TaborCommand {

    var enable = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/services/sympathy_unlims"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        enable = json.getString("sympathy_unlim").equals("on", ignoreCase = true)
    }
}
