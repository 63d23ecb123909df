/*
 * Clears the user status by sending DELETE /user_statuses, with no id in the path.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeleteStatusCommand : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/user_statuses"
        method = "DELETE"
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // The reply's status must read deleted, ignoring case; otherwise a RuntimeException is
        // thrown to the caller.
        if (!SafeJsonObject(response.body).getString("status").equals("deleted", true)) {
            throw RuntimeException("Status is not deleted")
        }
    }

}
