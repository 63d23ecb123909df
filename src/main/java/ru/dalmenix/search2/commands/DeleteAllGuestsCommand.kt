/*
 * Deletes every guest entry with a DELETE to /guests/destroy_all and treats the call as failed
 * unless the reply's status reads deleted.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeleteAllGuestsCommand() : TaborCommand {
    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "DELETE"
        path = "/guests/destroy_all"
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // The match ignores case, so DELETED passes; any other status throws a RuntimeException
        // that the caller must handle.
        if (!SafeJsonObject(response.body).getString("status").equals("deleted", true)) {
            throw RuntimeException("Can't delete user. The status is not deleted")
        }
    }
}
