/*
 * Requests a single profile and copies its fields into read-only properties when parseResponse
 * runs. Callers check hasData first and read the other properties only when it is true. Plain
 * values come straight from the nested object, while gender, avatar and country go through the
 * SafeJsonObjectExtended wrapper around the same object.
 */
package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.enums.Gender

/**
 * The profile of the day shown to the owner, with its greeting; none when the server has none.
 *
 * GET /services/divided_day_sample → {"user":{"id":42,"username":"…","age":30,"sex":2,
 * "avatar_url":"…","country_id":3159,"city":"…","greeting":"…"}} or {"user":null}
 */
class VelsaVikCommand : TaborCommand {

    /**
     * False both when the "user" key is missing and when it is an explicit null. In that case
     * parseResponse returns early and every other property keeps its previous value, which on a
     * first parse is the default below.
     */
    var hasData = false
        private set
    var id = 0L
        private set
    var userName = ""
        private set
    var age = 0
        private set
    var gender = Gender.Unknown
        private set
    var avatar = Avatar()
        private set
    var country = Country.Unknown
        private set
    var cityName = ""
        private set
    var greeting = ""
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/services/divided_day_sample"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        hasData = json.hasName("user") && !json.isNull("user")
        if (!hasData) return
        val user = json.getJsonObject("user")
        val typed = SafeJsonObjectExtended(user)
        id = user.getLong("id")
        userName = user.getString("username")
        age = user.getInteger("age")
        gender = typed.gender("sex")
        avatar = typed.avatar("avatar_url")
        country = typed.country("country_id")
        cityName = user.getString("city")
        greeting = user.getString("greeting")
    }
}
