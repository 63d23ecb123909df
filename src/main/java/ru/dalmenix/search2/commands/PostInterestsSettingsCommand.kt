/*
 * Saves the user's chosen feed interest ids with POST /feeds/settings, sending them as an
 * interest_ids array. After the reply is parsed, interests holds the integer list the server
 * returns under "interests".
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class PostInterestsSettingsCommand(private val interestIds: List<Int>) : TaborCommand {

    var interests: List<Int> = listOf()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/feeds/settings"
        request.method = "POST"
        // Caching is turned off for this request.
        request.isCacheEnabled = false

        val json = SafeJsonObject().apply {
            setObject("interest_ids", createInterestIdsArray())
        }
        request.body = json.toBytes()

        return request
    }

    private fun createInterestIdsArray(): SafeJsonArray {
        return SafeJsonArray().apply {
            // Ids are added in list order, duplicates included; an empty list sends an empty
            // array.
            interestIds.forEach { addInteger(it) }
        }
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response?.body)
        // Copies the returned ids into a fresh list, so interests does not share the array object
        // returned by getIntegerArray.
        interests = mutableListOf<Int>().apply {
            addAll(json.getIntegerArray("interests"))
        }
    }

}
