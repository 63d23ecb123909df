/*
 * Fetches the message-list entry for one user and copies its fields into this command's public
 * properties. The reply is a JSON array of typed items. The user_info item supplies the profile
 * fields, and the unread_by_user item supplies the unread count. Read the properties only after
 * parseResponse, since they start as placeholders.
 */
package ru.dalmenix.search2.commands

import org.joda.time.DateTime
import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

class DialogCommand(private val profileId: Long) : TaborCommand {
    override fun makeRequest() = TaborHttpRequest().apply {
        path = "/messages/users"
        setQueryParameter("user_id", profileId.toString())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val array = SafeJsonArray(response?.body)

        // Items are gathered first so that each type can be looked up by firstOrNull regardless of
        // its order in the array.
        val items = (0 until array.length()).map { index -> array.getJsonObject(index) }

        val userInfo = items.firstOrNull { item -> item.getString("type") == "user_info" }
        // With no user_info item or no data in it, parsing returns early and every property keeps
        // its default.
        val userData = userInfo?.getJsonObject("data") ?: return

        val unreadInfo = items.firstOrNull { item -> item.getString("type") == "unread_by_user" }
        // A missing unread item falls back to an empty object, so the lookup below still runs
        // against it.
        val unreadData = unreadInfo?.getJsonObject("data") ?: SafeJsonObject()

        // The wrapper turns raw fields into typed values such as Country, Gender, Avatar and
        // DateTime.
        val ext = SafeJsonObjectExtended(userData)

        id = userData.getLong("id")
        country = ext.country("country_id")
        cityName = userData.getString("city")
        userName = userData.getString("username")
        avatar = ext.avatar("avatar_url")
        gender = ext.gender("sex")
        age = userData.getInteger("age")
        online = ext.onlineStatus("online_status")
        lastVisitTime = ext.dateTime("last_visit_time")
        // unread messages are listed under the user's id
        messages = unreadData.getJsonArray(userData.getLong("id").toString()).length()
    }

    /**
     * The properties below hold the parsed result, and each default stands until a successful
     * parse overwrites it.
     */
    var id: Long = 0
    var country: Country = Country.Unknown
    var cityName: String = ""
    var gender: Gender = Gender.Unknown
    var age = 0
    var online: OnlineStatus = OnlineStatus.Offline
    /**
     * Defaults to the moment the command is constructed, not to any time taken from the server.
     */
    var lastVisitTime: DateTime = DateTime.now()
    /**
     * Counts the entries listed under the user's id, so data {"5":[a,b]} for user 5 gives 2.
     */
    var messages = 0
    var userName: String = ""
    var avatar: Avatar = Avatar()
}
