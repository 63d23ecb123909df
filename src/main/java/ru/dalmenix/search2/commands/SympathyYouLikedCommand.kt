/*
 * Loads the users who were given a sympathy, along with the total count and the mutual and
 * you_liked counters. makeRequest sets the limit and, if asked, requests the other counters.
 * parseResponse reads the total, appends one SympathyVoteUser per entry of users via forYouLiked,
 * then fills the two extra counters.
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
 * Загружает список пользователей, которым поставлена симпатия (/fenbefen/you_liked).
 * Если requireOtherCounters, дополнительно запрашиваются счётчики
 * взаимных и отданных симпатий.
 */
class SympathyYouLikedCommand(
    private val limit: Int = 1,
    private val requireOtherCounters: Boolean = false
) : TaborCommand {

    /**
     * This is the total from the reply's count field, independent of how many users are in
     * profileList. The setters are private, so only parseResponse changes these three counters.
     */
    var count = 0
        private set
    var mutualCount = 0
        private set
    var youLikedCount = 0
        private set

    val profileList: MutableList<SympathyVoteUser> = ArrayList()


    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/fenbefen/you_liked"
        request.setQueryParameter("limit", limit.toString())
        // Both values go under the same array-style key, once per counter.
        if (requireOtherCounters) {
            request.setQueryParameter("require[other_counters][]", "you_liked")
            request.setQueryParameter("require[other_counters][]", "mutual")
        }

        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {

        /*
            Список пользователей, получаем следующие свойства:
            *   id - id профиля
            *   avatar_url - аватар пользователя
            *   username - логин
            *   city - город
            *   age - возраст
            *   sex - пол
            *   country_id - страна
         */

        val response = SafeJsonObject(response.body)
        // The local response shadows the parameter of the same name, so from here on response is
        // the parsed JSON object, not the HTTP reply.
        count = response.getInteger("count")
        loadVoteArray(response.getJsonArray("users"))

        // other_counters is read even when requireOtherCounters is false, so mutualCount and
        // youLikedCount then take whatever the reply holds for those keys.
        val otherCounters = response.getJsonObject("other_counters")
        mutualCount = otherCounters.getInteger("mutual")
        youLikedCount = otherCounters.getInteger("you_liked")
    }

    private fun loadVoteArray(voteArray: SafeJsonArray) {
        // This local count shadows the count property, so the loop bound is the array length and
        // the property stays untouched.
        val count = voteArray.length()
        if (count > 0) {
            for (index in 0 until count) {
                val element = voteArray.getJsonObject(index)
                parseOneItem(element)
            }
        }
    }

    private fun parseOneItem(element: SafeJsonObject) {
        // Here the user fields sit directly on each element, unlike /fenbefen/votes, where they
        // are nested under "user".
        val userAdapter = SafeJsonObjectExtended(element)
        profileList.add(
            SympathyVoteUser.forYouLiked(
                element.getLong("id"),
                element.getString("username"),
                element.getInteger("age"),
                userAdapter.gender("sex"),
                userAdapter.avatar("avatar_url"),
                element.getString("city"),
                userAdapter.country("country_id")
            )
        )
    }
}
