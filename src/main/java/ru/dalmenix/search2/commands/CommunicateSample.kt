/*
 * Fetches a sample list of user profiles from /services/communicate_sample and turns each entry of
 * the response's users array into a Profile. makeRequest only sets the path. parseResponse
 * rebuilds the public profiles list from scratch, so callers should read profiles only after the
 * response has been parsed; before that the list is empty.
 */
package ru.dalmenix.search2.commands

import org.joda.time.DateTime
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

class CommunicateSample : TaborCommand {
    data class Profile(
        val id: Long,
        val userName: String,
        val avatar: Avatar,
        val gender: Gender,
        val age: Int,
        val country: Country,
        val cityName: String,
        val onlineStatus: OnlineStatus,
        val lastVisitTime: DateTime,
        val status: String
    )

    /**
     * Filled only by parseResponse; it stays empty when the response has no users key or the array
     * is empty.
     */
    val profiles = mutableListOf<Profile>()

    override fun makeRequest(): TaborHttpRequest =
        TaborHttpRequest().apply {
            path = "/services/communicate_sample"
        }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        // Clearing first keeps a second parse from appending to the earlier results.
        profiles.clear()
        if (json.hasName("users")) {
            json.getJsonArray("users").let { users ->
                for (i in 0 until users.length()) {
                    // Plain fields are read straight from the raw object. Avatar, gender, country,
                    // online status and last visit time go through SafeJsonObjectExtended, which
                    // turns those keys into the typed values Profile needs.
                    users.getJsonObject(i).let { user ->
                        SafeJsonObjectExtended(user).let { u ->
                            Profile(
                                    user.getLong("id"),
                                    user.getString("username"),
                                    u.avatar("avatar_url"),
                                    u.gender("sex"),
                                    user.getInteger("age"),
                                    u.country("country_id"),
                                    user.getString("city"),
                                    u.onlineStatus("online_status"),
                                    u.dateTime("last_visit_time"),
                                    user.getString("user_status")
                            )
                        }
                    }.let {
                        // Profiles keep the array's order, so entry i of users becomes entry i of
                        // profiles.
                        profiles.add(it)
                    }
                }
            }
        }

    }
}
