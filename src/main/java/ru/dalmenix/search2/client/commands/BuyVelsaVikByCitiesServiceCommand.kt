/*
 * Buys a show service limited to chosen cities: makeBody builds JSON with the remaining shows,
 * greeting, city ids and age group, makeRequest POSTs it to /services/extended_days, and
 * parseResponse throws unless status is "bought".
 */
package ru.dalmenix.search2.client.commands

import app.ui.RequestBuilder
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.AgeGroup
import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject

@Suppress("unused")
class BuyVelsaVikByCitiesServiceCommand(
    count: Int,
    cities: List<IdNameData>,
    greeting: String,
    ageGroup: AgeGroup
) : TaborCommand {
    /**
     * Assigned once in init from the constructor parameters of the same names.
     */
    private var count: Int
    private var cities: List<IdNameData>
    private var greeting: String
    private var ageGroup: AgeGroup

    init {
        this.count = count
        this.cities = cities
        this.greeting = greeting
        this.ageGroup = ageGroup
    }

    /**
     * Only each city's id goes in, in list order; an empty list gives an empty array.
     */
    private fun createCityIdsArray(): SafeJsonArray {
        val result = SafeJsonArray()
        for (city in cities) {
            result.addInteger(city.id)
        }
        return result
    }

    private fun makeBody(): ByteArray {
        val body = SafeJsonObject()
        // The wrapper writes show_age into the same body object, so it must run before toBytes.
        val extendedBody = SafeJsonObjectExtended(body)
        body.setInteger("total_show_remain", count)
        body.setString("greeting", greeting)
        body.setObject("show_city_ids", createCityIdsArray())
        extendedBody.setAgeGroup("show_age", ageGroup)
        return body.toBytes()
    }

    override fun makeRequest(): TaborHttpRequest {
        val request = RequestBuilder.createRequestWithPath("POST", "/services/extended_days")
        request.setBody(makeBody())
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val rs = SafeJsonObject(response.body)
        // Compared case-insensitively; any other status throws RuntimeException.
        if (!rs.getString("status").equals("bought", ignoreCase = true)) {
            throw RuntimeException("The status is not bought")
        }
    }
}
