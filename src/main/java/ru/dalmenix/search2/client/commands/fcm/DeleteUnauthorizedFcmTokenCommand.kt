/*
 * Deletes an FCM token on the server with the same DELETE to /fcm_servers/{fcmToken} as the
 * authorized variant, but sends the caller's token as the "unauthorized_token" query parameter;
 * isCustomToken is set and needAuthorization is off.
 */
package ru.dalmenix.search2.client.commands.fcm

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import org.quanotro.utils.safejson.SafeJsonObject

class DeleteUnauthorizedFcmTokenCommand(
    private val unauthorizedToken: String,
    private val fcmToken: String
) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        return TaborHttpRequest().apply {
            method = TaborHttpRequest.METHOD_DELETE
            path = "/fcm_servers/$fcmToken"
            setQueryParameter("unauthorized_token", unauthorizedToken)
            needAuthorization = false
            isCustomToken = true
        }
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        val status = json.getString("status")
        // Any status other than "deleted", ignoring letter case, makes the command fail with a
        // RuntimeException.
        if (!status.equals("deleted", true)) {
            throw RuntimeException("Status is not deleted")
        }
    }
}
