/*
 * Loads one page of a guest list, incoming or outgoing per GuestListType, and maps each user entry
 * into an immutable Guest record. The page given to the constructor is zero-based and is shifted
 * to the server's one-based numbering in makeRequest. parseResponse then replaces guests wholesale
 * and sets pagesCount from the same reply. Avatar, gender, online status, dates and country are
 * converted through a SafeJsonObjectExtended wrapped around each user object.
 */
package ru.dalmenix.search2.commands

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.enums.GuestListType
import ru.dalmenix.structures.enums.OnlineStatus

class GuestsCommand(
        private val page: Int,
        guestListType: GuestListType
) : TaborCommand {

    var pagesCount: Int = 0

    /**
     * The when is exhaustive over GuestListType, so any new constant must get its own wire value
     * here before this compiles.
     */
    private val listType = when (guestListType) {
        GuestListType.In -> "in"
        GuestListType.Out -> "out"
    }

    var guests: List<Guest> = emptyList()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/guests"
        request.cacheEnabled = false
        // Page numbers are zero-based here: page 0 is sent as page=1, and page 2 as page=3.
        request.setQueryParameter("page", (page + 1).toString())
        request.setQueryParameter("limit", "15")
        request.setQueryParameter("list_type", listType)
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response?.body)
        val usersJson = json.getJsonArray("users")

        val items = (0 until usersJson.length()).map { usersJson.getJsonObject(it) }

        // Each parse builds a new list, so earlier results are replaced, not appended.
        guests = items.map {
            val jsonExt = SafeJsonObjectExtended(it)
            Guest(
                    id = it.getLong("id"),
                    userName = it.getString("username"),
                    cityName = it.getString("city"),
                    avatar = jsonExt.avatar("avatar_url"),
                    gender = jsonExt.gender("sex"),
                    age = it.getInteger("age"),
                    online = jsonExt.onlineStatus("online_status"),
                    lastVisitTime = jsonExt.dateTime("last_visit_time"),
                    country = jsonExt.country("country_id"),
                    vip = it.getBoolean("vip"),
                    marked = it.getBoolean("marked"),
                    birthDate = jsonExt.date("birthdate"),
                    guestDateTime = jsonExt.dateTime("guest_date_time"),
                    userStatus = it.getString("user_status"),
                    invisible = it.getBoolean("guest_invisible")
            )
        }
        // pagesCount keeps its previous value, 0 at start, until a reply is parsed.
        pagesCount = json.getInteger("page_count")
    }

    /**
     * One guest entry: invisible comes from guest_invisible and guestDateTime from
     * guest_date_time, while lastVisitTime holds the user's last visit.
     */
    data class Guest(
            val id: Long,
            val userName: String,
            val cityName: String,
            val avatar: Avatar,
            val gender: Gender,
            val age: Int,
            val online: OnlineStatus,
            val lastVisitTime: DateTime,
            val country: Country,
            val vip: Boolean,
            val marked: Boolean,
            val birthDate: LocalDate,
            val guestDateTime: DateTime,
            val userStatus: String,
            val invisible: Boolean
    )
}
