/*
 * Requests the feed settings with caching disabled and copies the "interests" integer array into
 * interests, which stays empty until parseResponse runs.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class GetInterestsSettingsCommand : TaborCommand {

    var interests: List<Int> = emptyList()

    override fun makeRequest(): TaborHttpRequest {
        val req = TaborHttpRequest()
        req.path = "/feeds/settings"
        req.method = "GET"
        req.setCacheEnabled(false)
        return req
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val responseObj = SafeJsonObject(response?.body)

        // The ids are copied into a new mutable list, and then the property is replaced in one
        // assignment.
        val list = mutableListOf<Int>()
        val inter = responseObj.getIntegerArray("interests")
        list.addAll(inter)
        interests = list
    }
}
