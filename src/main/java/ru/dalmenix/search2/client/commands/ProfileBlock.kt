/*
 * Turns one profile block from a list answer into a new ProfileData. The id goes on the data
 * itself and every other key on its profileInfo, with SafeJsonObjectExtended reading the typed
 * values (gender, dates, country, avatar and online status).
 */
package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.search2.data.ProfileData

/**
 * Reads the short "profile" block that list answers (friends, events, guests ...) carry for each
 * user: {"id","username","sex","age","birthdate","city_id","city","country_id","vip","avatar_url",
 * "online_status","last_visit_time","photos_count"}.
 */
object ProfileBlock {

    @JvmStatic
    fun parse(json: SafeJsonObject): ProfileData {
        val typed = SafeJsonObjectExtended(json)
        val profile = ProfileData()
        profile.id = json.getLong("id")
        // Inside apply the names refer to profileInfo's properties, so each assignment fills that
        // object in place.
        profile.profileInfo.apply {
            name = json.getString("username")
            gender = typed.gender("sex")
            age = json.getInteger("age")
            birthdate = typed.date("birthdate")
            cityId = json.getLong("city_id")
            city = json.getString("city")
            country = typed.country("country_id")
            vip = json.getBoolean("vip")
            avatar = typed.avatar("avatar_url")
            onlineStatus = typed.onlineStatus("online_status")
            lastVisitTime = typed.dateTime("last_visit_time")
            photosCount = json.getInteger("photos_count")
        }
        return profile
    }
}
