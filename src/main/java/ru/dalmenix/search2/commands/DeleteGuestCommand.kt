/*
 * Deletes the guest with the given id via DELETE /guests/{id}.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeleteGuestCommand(private val id: Long) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "DELETE"
        path = "/guests/$id"
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // The check ignores case, and any status other than deleted raises a RuntimeException, so
        // success is shown only by parseResponse returning normally.
        if (!SafeJsonObject(response.body).getString("status").equals("deleted", true)) {
            throw RuntimeException("Can't delete user. The status is not deleted")
        }
    }
}
