/*
 * Buys a service shown across one country. The command posts the count, greeting, age group and a
 * numeric country id to /services/days, and treats any reply status other than "bought" as a
 * failure.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.structures.enums.Country

/**
 * Описывает команду по покупке услуги с фильтрацией по стране
 */
class BuyVelsaVikByCountryServiceCommand(
    private val count: Int,
    private val country: Country,
    private val greeting: String,
    private val ageGroup: AgeGroup
) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/services/days"
        request.body = makeBody()

        return request
    }

    private fun makeBody(): ByteArray {
        val body = SafeJsonObject()
        val str = SafeJsonObjectExtended(body)
        body.setInteger("total_show_remain", count)
        body.setString("greeting", greeting)
        str.setAgeGroup("show_age", ageGroup)

        // Country.Unknown is sent as id 0 instead of being looked up in CountryMap; every other
        // country is mapped to its numeric id.
        if (country != Country.Unknown) {
            body.setInteger("show_country_id", CountryMap.instance().idByCountry(country))
        } else {
            body.setInteger("show_country_id", 0)
        }

        return body.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // A null response throws here, and a status other than "bought", compared ignoring case,
        // raises a RuntimeException.
        val json = SafeJsonObject(response!!.body)
        if (!json.getString("status").equals("bought", true)) {
            throw RuntimeException("The status is not bought")
        }
    }
}
