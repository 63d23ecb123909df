/*
 * Opens a messages session with a POST to /messages/sessions and extracts a list of users from the
 * reply. parseResponse expects a JSON array of typed elements and takes the first one whose type
 * is "communicate_users". It maps each entry of that element's data.users array into a
 * CommunicateSample.Profile. The result is published through communicateUsers, which only
 * parseResponse can set.
 */
package ru.dalmenix.search2.client.commands.messages

import http.TaborHttpRequestFactory
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.commands.CommunicateSample
import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject

class CreateMessagesSessionCommand : TaborCommand {
    /**
     * Remains empty, or keeps its earlier list, when the response has no communicate_users element
     * or that element has no data object.
     */
    var communicateUsers: List<CommunicateSample.Profile> = emptyList()
        private set

    override fun parseResponse(response: TaborHttpResponse) {
        val jsonArray = SafeJsonArray(response.body)
        // The sequence is lazy, so firstOrNull below stops reading elements at the first match;
        // any later communicate_users elements are ignored.
        val jsonObjects = (0 until jsonArray.length())
            .asSequence<Int>()
            .map { position -> jsonArray.getJsonObject(position) }

        val communicateUsersObject = jsonObjects
            .firstOrNull { jsonObject: SafeJsonObject ->
                jsonObject.getString(TYPE_KEY) == COMMUNICATE_USERS_TYPE
            }
        if (communicateUsersObject != null) {
            val data = communicateUsersObject.getJsonObject(DATA_KEY)
            if (data != null) {
                val usersJsonObjectsArray = data.getJsonArray(USERS_KEY)
                val results = mutableListOf<CommunicateSample.Profile>()
                // An empty users array yields an empty list, which still replaces any earlier
                // value of communicateUsers.
                for (i in 0 until usersJsonObjectsArray.length()) {
                    val userJson = usersJsonObjectsArray.getJsonObject(i)
                    val extendedUserJson = SafeJsonObjectExtended(userJson)
                    // Field order must match the CommunicateSample.Profile constructor; the extended wrapper
                    // turns the raw avatar, sex, country, online and time values into app types.
                    val communicateUser = CommunicateSample.Profile(
                        userJson.getLong(ID_KEY),
                        userJson.getString(USER_NAME_KEY),
                        extendedUserJson.avatar(AVATAR_URL_KEY),
                        extendedUserJson.gender(SEX_KEY),
                        userJson.getInteger(AGE_KEY),
                        extendedUserJson.country(COUNTRY_ID_KEY),
                        userJson.getString(CITY_KEY),
                        extendedUserJson.onlineStatus(ONLINE_STATUS_KEY),
                        extendedUserJson.dateTime(LAST_VISIT_TIME_KEY),
                        userJson.getString(USER_STATUS_KEY)
                            .takeIf { !userJson.isNull(USER_STATUS_KEY) } ?: EMPTY_STATUS
                    )
                    results.add(communicateUser)
                }
                // The list is assigned only after every user has been mapped, so if a mapping call
                // throws, the previous value stays in place.
                communicateUsers = results
            }
        }
    }

    override fun makeRequest(): TaborHttpRequest {
        return TaborHttpRequestFactory.createRequest(REQUEST_PATH, "POST")
    }


    companion object {
        private const val REQUEST_PATH = "/messages/sessions"
        private const val FIRST_ITEM_INDEX = 0
        private const val TYPE_KEY = "type"
        private const val COMMUNICATE_USERS_TYPE = "communicate_users"
        private const val DATA_KEY = "data"
        private const val USERS_KEY = "users"
        private const val ID_KEY = "id"
        private const val USER_NAME_KEY = "username"
        private const val AVATAR_URL_KEY = "avatar_url"
        private const val SEX_KEY = "sex"
        private const val AGE_KEY = "age"
        private const val COUNTRY_ID_KEY = "country_id"
        private const val CITY_KEY = "city"
        private const val ONLINE_STATUS_KEY = "online_status"
        private const val LAST_VISIT_TIME_KEY = "last_visit_time"
        private const val USER_STATUS_KEY = "user_status"
        /**
         * Used when user_status is JSON null: takeIf discards whatever getString returned for that
         * key, and the profile gets this status instead.
         */
        private const val EMPTY_STATUS = ""
    }
}
