/*
 * Fetches one page of the dialog list from /messages/users and turns the reply into Dialog rows.
 * The reply is a JSON array of envelopes, each tagged by "type" and carrying a "data" payload.
 * parseResponse picks out the "message_stopped", "unread_by_user" and "users" envelopes by type,
 * so their order in the array does not matter. It leaves its results in messageStopped, dialogs
 * and pagesCount.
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
import ru.dalmenix.search2.data.enums.DialogListType
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

class DialogsCommand(val page: Int, val dialogType: DialogListType) : TaborCommand {
    var messageStopped: Boolean = false
    var pagesCount: Int = 0
    var dialogs: List<Dialog> = listOf()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/messages/users"
        // The value sent is page + 1, so page 0 goes out as page=1 and page 2 as page=3.
        request.setQueryParameter("page", (page + 1).toString())
        request.setQueryParameter("list_type", listTypeOf(dialogType))
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val result = SafeJsonArray(response?.body)
        // This is a lazy Sequence, so each find below maps the array again from the start and
        // stops at the first envelope whose type matches.
        val envelopes = (0 until result.length()).asSequence().map { result.getJsonObject(it) }
        val messageStopped = envelopes.find { it.getString("type") == "message_stopped" }?.getJsonObject("data")?.getBoolean("status") ?: false
        // This is set before the early return so callers can see the flag. When it is true,
        // dialogs and pagesCount keep their previous values.
        this.messageStopped = messageStopped
        if (messageStopped) return
        val unreadMessages = envelopes.find { it.getString("type") == "unread_by_user" }?.getJsonObject("data") ?: SafeJsonObject()
        // If there is no users envelope, the method returns and leaves dialogs and pagesCount
        // unchanged.
        val envelope = envelopes.find { it.getString("type") == "users" }?.getJsonObject("data") ?: return
        val users = envelope.getJsonArray("users")
        val rawUsers = (0 until users.length()).map { users.getJsonObject(it) }
        // messages counts the unread_by_user entries stored under the user's id as a string key.
        // For example, id 42 with three entries under "42" gives 3.
        dialogs = rawUsers.map {
            val ext = SafeJsonObjectExtended(it)
            Dialog(
                id = it.getLong("id"),
                country = ext.country("country_id"),
                cityName = it.getString("city"),
                userName = it.getString("username"),
                avatar = ext.avatar("avatar_url"),
                gender = ext.gender("sex"),
                age = it.getInteger("age"),
                online = ext.onlineStatus("online_status"),
                lastVisitTime = ext.dateTime("last_visit_time"),
                messages = unreadMessages.getJsonArray(it.getLong("id").toString()).length()
            )
        }
        pagesCount = envelope.getInteger("page_count")
    }

    private fun listTypeOf(type: DialogListType): String = when (type) {
        DialogListType.All -> "all"
        DialogListType.Read -> "readed"
        else -> ""
    }

    data class Dialog(
        val id: Long,
        val country: Country,
        val cityName: String,
        val userName: String,
        val avatar: Avatar,
        val gender: Gender,
        val age: Int,
        val online: OnlineStatus,
        val lastVisitTime: DateTime,
        val messages: Int
    )
}
