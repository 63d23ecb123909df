/*
 * Sends the token in a JSON body and treats the reply only as a success check.
 */
package ru.dalmenix.search2.client.commands.fcm

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Registers this device's FCM token for pushes; the counterpart of the DELETE /fcm_servers/{token}
 * commands.
 *
 * POST /fcm_servers {"fcm_token":"…"} → {"status":"created"}
 */
class PostFcmTokenCommand(private val fcmToken: String) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/fcm_servers"
        body = SafeJsonObject().also {
            it.setString("fcm_token", fcmToken)
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        // The comparison ignores letter case, so "Created" passes. Any other status throws, so the
        // caller sees the request fail.
        if (!status.equals("created", true)) {
            throw RuntimeException("Status is not created")
        }
    }
}
