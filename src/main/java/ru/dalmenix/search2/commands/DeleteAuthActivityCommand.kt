/*
 * Deletes the auth activity with the given id via DELETE /auth_activities/{id} and records the
 * outcome in status instead of throwing.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeleteAuthActivityCommand(private val id: Long) : TaborCommand {
    var status = false
        private set;

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "DELETE"
        path = "/auth_activities/$id"
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // True only when the reply's status equals deleted, ignoring case; any other value leaves
        // it false.
        status = SafeJsonObject(response.body).getString("status").equals("deleted", true)
    }
}
