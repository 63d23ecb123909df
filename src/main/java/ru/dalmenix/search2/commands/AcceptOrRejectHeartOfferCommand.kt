/*
 * Sends a PUT to /hearts/hearts/{heartId} that marks a heart offer as confirmed or rejected, then
 * records whether the server answered with status "updated".
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class AcceptOrRejectHeartOfferCommand(
    private val heartId: Long,
    private val status: Status
) : TaborCommand {
    enum class Status(val value: String) {
        CONFIRMED("confirmed"),
        REJECTED("rejected");
    }

    /**
     * Becomes true only after parseResponse sees status "updated" in any letter case; otherwise it
     * stays false.
     */
    var updated: Boolean = false
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "PUT"
        request.path = "/hearts/hearts/$heartId"
        val body = SafeJsonObject()
        body.setString("status", status.value)
        request.body = body.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // A null response throws here instead of leaving updated false.
        val jsonText = response!!.body
        val json = SafeJsonObject(jsonText)
        updated = json.getString("status").equals("updated", ignoreCase = true)
    }
}
