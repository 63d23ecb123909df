/*
 * Asks the server whether calls are permitted from one user to another and maps the returned
 * status string onto CallPermissionStatus. The caller reads status after parseResponse.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.CallPermissionStatus

class GetCallPermissions(private val fromUserId: Long, private val toUserId: Long) : TaborCommand {
    /**
     * Remains Nil until a response is parsed, and also when the status string is unrecognised.
     */
    var status: CallPermissionStatus = CallPermissionStatus.Nil
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        // The calling user goes in the path and the target user in the user_id query parameter.
        request.setPath("/call_permissions/${fromUserId}")
        request.setQueryParameter("user_id", "${toUserId}")

        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val body = SafeJsonObject(response.body)
        status = parseStatus(body.getString("status"))
    }

    private fun parseStatus(value: String): CallPermissionStatus {
        // Matching is exact and case-sensitive, so "Allow" or an empty value falls through to Nil.
        return when (value) {
            "wait" -> CallPermissionStatus.Wait
            "forbid" -> CallPermissionStatus.Forbid
            "allow" -> CallPermissionStatus.Allow

            "created" -> CallPermissionStatus.Created

            else -> CallPermissionStatus.Nil
        }
    }
}
