package ru.dalmenix.search2.client.commands.restore

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Asks for a restore code sent to [email], and learns how long the user must wait before asking
 * for a new one.
 *
 * POST /restore_by_emails {"email":"…"} → {"status":"sent","wait_timeout":60}
 */
class PostRestorePasswordByEmailCommand(val email: String) : TaborCommand {

    var waitTimeoutSec = 0
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        needAuthorization = false
        method = TaborHttpRequest.METHOD_POST
        path = "/restore_by_emails"
        body = SafeJsonObject().also { it.setString("email", email) }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        waitTimeoutSec = json.getInteger("wait_timeout")
    }
}
