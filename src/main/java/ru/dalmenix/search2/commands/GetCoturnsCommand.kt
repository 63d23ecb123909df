/*
 * Fetches the relay server list with a GET to /coturns and turns the JSON array in the response
 * body into Url records. makeRequest builds the request, and parseResponse replaces urls with one
 * Url per array element.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class GetCoturnsCommand : TaborCommand {
    /**
     * Stays empty until parseResponse runs, and only this class can assign it.
     */
    var urls: List<Url> = listOf()
        private set

    override fun makeRequest(): TaborHttpRequest {
        return TaborHttpRequest().apply {
            path = "/coturns"
            method = "GET"
        }
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val safeJsonArray = SafeJsonArray(response.body)
        val urls = mutableListOf<SafeJsonObject>()
        for (i in 0 until safeJsonArray.length()) urls.add(safeJsonArray.getJsonObject(i))
        listOf(Url("turn:relay.backups.cz", "TURN_USERNAME", "TURN_CREDENTIAL"))
        // username and credential become null when their key is absent, but "urls" is read without
        // a hasName check.
        this@GetCoturnsCommand.urls = urls.map { Url(it.getString("urls"), if (it.hasName("username")) it.getString("username") else null, if (it.hasName("credential")) it.getString("credential") else null) }
    }

    data class Url(val url: String, val username: String?, val credential: String?)
}
