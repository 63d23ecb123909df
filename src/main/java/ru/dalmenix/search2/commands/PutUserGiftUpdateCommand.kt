/*
 * Shows or hides one of the user's gifts with a PUT to /user_gifts/{giftId} whose body holds the
 * visible flag. parseResponse sets updated to true only when the reply status equals updated, with
 * case ignored.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class PutUserGiftUpdateCommand(private val giftId: Long, private val visible: Boolean) : TaborCommand {
    /**
     * Stays false before parseResponse runs and after any other reply status. A null response
     * throws at the !! instead of setting it.
     */
    var updated: Boolean = false
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "PUT"
        request.path = "/user_gifts/$giftId"
        val requestBody = SafeJsonObject().also { json ->
            json.setBoolean("visible", visible)
        }
        request.body = requestBody.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val responseJson = SafeJsonObject(response!!.body)
        updated = responseJson.getString("status").equals("updated", true)
    }
}
