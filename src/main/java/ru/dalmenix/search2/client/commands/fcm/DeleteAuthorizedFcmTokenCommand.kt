/*
 * Deletes an FCM token on the server with a DELETE to /fcm_servers/{fcmToken}, passing the given
 * token as the "token" query parameter with isCustomToken set and needAuthorization off.
 * parseResponse throws a RuntimeException unless the reply's status is "deleted", compared
 * ignoring case.
 */
package ru.dalmenix.search2.client.commands.fcm

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import org.quanotro.utils.safejson.SafeJsonObject

class DeleteAuthorizedFcmTokenCommand(
    private val token: String,
    private val fcmToken: String
) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        return TaborHttpRequest().apply {
            method = TaborHttpRequest.METHOD_DELETE
            path = "/fcm_servers/$fcmToken"
            setQueryParameter("token", token)
            needAuthorization = false
            isCustomToken = true
        }
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        val status = json.getString("status")
        if (!status.equals("deleted", true)) {
            throw RuntimeException("Status is not deleted")
        }
    }
}
