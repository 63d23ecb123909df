/*
 * Deletes the heart with the given id through DELETE /hearts/hearts/{id} and reports the outcome
 * in status rather than by throwing.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeleteHeartCommand(private val id: Long) : TaborCommand {
    var status = false
        private set;

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "DELETE"
        path = "/hearts/hearts/$id"
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // Set to true only if the reply's status is deleted in any letter case.
        status = SafeJsonObject(response.body).getString("status").equals("deleted", true)
    }
}
