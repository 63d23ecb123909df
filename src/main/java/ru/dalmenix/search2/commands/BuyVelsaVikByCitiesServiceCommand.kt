/*
 * Buys a service shown only in chosen cities. makeRequest posts the count, greeting, city ids and
 * age group to /services/extended_days. parseResponse accepts the result only when the server
 * reports status "bought".
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.structures.IdNameData

/**
 * Описывает команду по покупке услуги с фильтрацией по городам
 */
class BuyVelsaVikByCitiesServiceCommand(
    private val count: Int,
    private val cities: List<IdNameData>,
    private val greeting: String,
    private val ageGroup: AgeGroup
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/services/extended_days"
        request.body = makeBody()

        return request
    }

    /**
     * Any status other than "bought" is turned into a RuntimeException for the caller; the check
     * ignores case, so "BOUGHT" also passes.
     */
    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        if (!json.getString("status").equals("bought", true)) {
            throw RuntimeException("The status is not bought")
        }
    }

    private fun makeBody(): ByteArray {
        val body = SafeJsonObject()
        // ageGroup is written under show_age through the SafeJsonObjectExtended wrapper built
        // around the same body.
        val str = SafeJsonObjectExtended(body)
        body.setInteger("total_show_remain", count)
        body.setString("greeting",  greeting)
        body.setObject("show_city_ids", createCityIdsArray())
        str.setAgeGroup("show_age", ageGroup)

        return body.toBytes()
    }

    /**
     * City order is kept: for cities with ids 5 and 7 the array is [5, 7], and an empty list gives
     * an empty array.
     */
    private fun createCityIdsArray(): SafeJsonArray {
        val array = SafeJsonArray()
        cities.forEach {
            array.addInteger(it.id)
        }
        return array
    }
}
