/*
 * Buys a show service for one whole country: makeBody builds JSON with the remaining shows,
 * greeting, age group and country id, makeRequest POSTs it to /services/days, and parseResponse
 * throws unless status is "bought".
 */
package ru.dalmenix.search2.client.commands

import app.ui.RequestBuilder
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import org.quanotro.utils.safejson.SafeJsonObject

class BuyVelsaVikByCountryServiceCommand(
    private val count: Int,
    private val country: Country,
    private val greeting: String,
    private val ageGroup: AgeGroup
) : TaborCommand {

    private fun makeBody(): ByteArray {
        val body = SafeJsonObject()
        // The wrapper adds show_age to this same body, so the age group is set before serialising.
        val extendedBody = SafeJsonObjectExtended(body)
        body.setInteger("total_show_remain", count)
        body.setString("greeting", greeting)
        extendedBody.setAgeGroup("show_age", ageGroup)
        // Country.Unknown is never looked up in CountryMap and is sent as id 0 instead.
        if (country != Country.Unknown) {
            body.setInteger("show_country_id", CountryMap.instance().idByCountry(country))
        } else {
            body.setInteger("show_country_id", 0)
        }
        return body.toBytes()
    }

    override fun makeRequest(): TaborHttpRequest {
        val request = RequestBuilder.createRequestWithPath("POST", "/services/days")
        request.setBody(makeBody())
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val rs = SafeJsonObject(response.body)
        // The comparison ignores case, so "Bought" also passes; any other status throws
        // RuntimeException.
        if (!rs.getString("status").equals("bought", ignoreCase = true)) {
            throw RuntimeException("The status is not bought")
        }
    }
}
