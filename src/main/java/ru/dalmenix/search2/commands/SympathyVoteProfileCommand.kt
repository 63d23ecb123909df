/*
 * Loads users from sympathy votes into profileList as SympathyVoteUser records built with
 * forSearch. makeRequest optionally narrows the query to one user and sets the limit.
 * parseResponse accepts either a JSON array of votes or one vote object, and both paths end in
 * parseOneItem, which appends one entry per vote.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

/**
 * Загружает список пользователей из голосов симпатий (/fenbefen/votes).
 */
class SympathyVoteProfileCommand(
    private val profileId: Long? = null,
    private val limit: Int = 1
) : TaborCommand {
    /**
     * Filled in reply order by parseOneItem and never cleared, so repeated parsing accumulates
     * entries.
     */
    val profileList: MutableList<SympathyVoteUser> = ArrayList()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/fenbefen/votes"
        // With no profileId the user_id parameter is left out entirely rather than sent empty.
        if (null != profileId) {
            request.setQueryParameter("user_id", profileId.toString())
        }
        request.setQueryParameter("limit", limit.toString())

        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // Ответ может быть массивом или одиночным объектом
        val safeJsonArray = SafeJsonArray(response.body)
        // A zero-length array reading sends the body down the single-object path, so a reply that
        // is an empty array is also parsed as one object.
        if (safeJsonArray.length() == 0) {
            parseOneItem(SafeJsonObject(response.body))
        } else {
            parseArray(safeJsonArray)
        }
    }

    private fun parseArray(voteArray: SafeJsonArray) {
        val count = voteArray.length()
        if (count > 0) {
            for (index in 0 until count) {
                val element = voteArray.getJsonObject(index)
                parseOneItem(element)
            }
        }
    }

    private fun parseOneItem(element: SafeJsonObject) {
        // The user's fields are nested under "user", while "ad_user" sits on the vote element
        // itself. The last two forSearch arguments are always null here.
        val user = element.getJsonObject("user")
        val isAdPage = element.getBoolean("ad_user")
        val userAdapter = SafeJsonObjectExtended(user)
        profileList.add(
            SympathyVoteUser.forSearch(
                user.getLong("id"),
                user.getString("username"),
                user.getInteger("age"),
                userAdapter.gender("sex"),
                userAdapter.avatar("avatar_url"),
                user.getString("city"),
                userAdapter.country("country_id"),
                isAdPage,
                null,
                null
            )
        )
    }
}
