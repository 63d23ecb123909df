/*
 * Sends a DELETE for one mutual entry by id and checks the JSON reply. Its status field must read
 * exactly deleted, or parseResponse throws. No result is stored.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeleteSympathyMutualCommand(
    private val id: Long
) : TaborCommand {

    override fun makeRequest() = TaborHttpRequest().apply {
        // The qualified reference makes sure the command's id is used, not any id member the
        // request might expose inside apply.
        path = "/fenbefen/mutuals/${this@DeleteSympathyMutualCommand.id}"
        this.method = "DELETE"
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val sj = SafeJsonObject(response.body)
        // The comparison is case-sensitive, so a reply of Deleted still throws.
        if (sj.getString("status") != "deleted") {
            throw RuntimeException("status != deleted")
        }
    }
}
