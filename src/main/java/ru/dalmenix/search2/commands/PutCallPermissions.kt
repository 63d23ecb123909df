/*
 * Sets whether a given user may call, with a PUT to /call_permissions/{toUserId} whose status_type
 * is allow or forbid. It reports through isUpdated whether the server said the change was applied.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class PutCallPermissions(
    private val toUserId: Long,
    private val statusType: StatusType
) : TaborCommand {

    var isUpdated = false
        private set

    override fun makeRequest() = TaborHttpRequest().apply {
        path = "/call_permissions/$toUserId"
        method = "PUT"

        body = SafeJsonObject().apply {
            setString("status_type", when(statusType) {
                StatusType.Allow -> "allow"
                StatusType.Forbid -> "forbid"
            })
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        // isUpdated stays false until this runs.
        isUpdated = json.getBoolean("updated")
    }

    /**
     * Each value maps to the lowercase string sent as status_type.
     */
    enum class StatusType {
        Allow,
        Forbid
    }
}
