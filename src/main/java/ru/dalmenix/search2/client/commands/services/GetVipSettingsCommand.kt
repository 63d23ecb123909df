package ru.dalmenix.search2.client.commands.services

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.VipSettingsData
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.structures.enums.Gender

/**
 * Reads the VIP settings that PutVipSettingsCommand and the goup, stop_search, sympathy_unlim and
 * invisible commands save, in the same form: switches as "on"/"off", the filter details under
 * "vip_messages_filter" (photos as "yes"/"no", the gender as its ordinal in a string), and the
 * end of the VIP status as an ISO-8601 "end_date".
 */
class GetVipSettingsCommand : TaborCommand {

    /**
     * Null until a response is parsed.
     */
    var data: VipSettingsData? = null
        private set

    /** [data] under the name the settings screens read. */
    val vipSettingsData: VipSettingsData?
        get() = data

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/services/vips"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        val filter = json.getJsonObject("vip_messages_filter")
        val genders = Gender.values()
        val settings = VipSettingsData()
        settings.messagesFilter = json.getString("messages_filter") == "on"
        settings.messagesFilterFromAge = filter.getInteger("from_age")
        settings.messagesFilterToAge = filter.getInteger("to_age")
        settings.messagesFilterPhotos = filter.getString("photos") == "yes"
        settings.messagesFilterCountry = CountryMap.instance().countryById(filter.getInteger("country_id"))
        // An ordinal outside the enum gives the first gender.
        settings.messagesFilterGender = genders.getOrElse(filter.getString("sex").toIntOrNull() ?: 0) { genders[0] }
        settings.goUp = json.getString("goup") == "on"
        settings.stopSearch = json.getString("stop_search") == "on"
        settings.sympathyUnlim = json.getString("sympathy_unlim") == "on"
        settings.invisible = json.getString("invisible") == "on"
        settings.endDate = SafeJsonObjectExtended(json).dateTime("end_date")
        data = settings
    }
}
