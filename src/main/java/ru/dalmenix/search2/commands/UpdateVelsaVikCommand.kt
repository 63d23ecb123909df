/*
 * Builds a PUT request to /services/divided_day_sample/{id} with a JSON body that sets who to
 * show: gender, country, one city and age, with "extended" always false. parseResponse throws
 * unless the server answers with status "updated".
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender

class UpdateVelsaVikCommand (
    private val id : Long,
    private val gender: Gender,
    private val country: Country,
    private val cityId : Long,
    private val age : Int) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setMethod("PUT")
        request.setPath("/services/divided_day_sample/$id")
        val body = makeBody()
        request.setBody(body)
        return request
    }

    private fun makeBody() : ByteArray {
        val cityIds = SafeJsonArray()
        cityIds.addLong(cityId)

        val show = SafeJsonObject()
        // Any gender other than Male maps to "women".
        show.setString("for", if (gender == Gender.Male) "men" else "women")
        show.setInteger("country_id", country.toId())
        // The single cityId is wrapped in a one-element array, for example cityId 42 is sent as
        // "city_ids": [42].
        show.setObject("city_ids", cityIds)
        show.setInteger("age", age)

        val body = SafeJsonObject()
        body.setBoolean("extended", false)
        body.setObject("show", show)

        return body.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        val status = json.getString("status")
        // The comparison is exact and case-sensitive, so "Updated" also throws.
        if (status != "updated") {
            throw RuntimeException("status != updated")
        }
    }
}
