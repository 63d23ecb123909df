package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.enums.Country

/**
 * The country the server places the device's IP address in, for the default of the country
 * pickers.
 *
 * GET /utils/ip_to_country → {"country_id":1}
 */
class IpToCountryCommand : TaborCommand {

    /** Russia, the pickers' default, until a response has been read. */
    var country: Country = Country.Russia
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/utils/ip_to_country"
        needAuthorization = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        country = Country.fromId(json.getInteger("country_id"))
    }
}
