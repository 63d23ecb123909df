/*
 * Asks the server whether support is open and stores the answer in isSupportAvailable. The request
 * goes to "/support/access" and does not require authorization. parseResponse scans the typed
 * reply array for an "allowed" entry.
 */
package ru.dalmenix.search2.client.commands.support

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import org.quanotro.utils.safejson.SafeJsonArray

class GetSupportAvailableCommand : TaborCommand {
    /**
     * Stays false until a reply with an "allowed" entry is parsed; if several such entries appear,
     * the last one decides.
     */
    var isSupportAvailable: Boolean = false

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/support/access")
        request.setNeedAuthorization(false)
        request.setPriorAuthorizedToken(true)
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val array = SafeJsonArray(response.body)
        for (index in 0 until array.length()) {
            val obj = array.getJsonObject(index)
            val type = obj.getString("type")

            if (type == "allowed") {
                this.isSupportAvailable = obj.getBoolean("data")
            }
        }
    }
}
