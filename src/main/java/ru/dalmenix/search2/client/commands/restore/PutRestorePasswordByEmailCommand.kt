package ru.dalmenix.search2.client.commands.restore

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Confirms the restore [code] sent to [email] and, with a [password], sets the new password;
 * without one the server only checks the code.
 *
 * PUT /restore_by_emails {"email":"…","code":"1234","password":"…"} → {"status":"updated"}
 */
class PutRestorePasswordByEmailCommand(
    val email: String,
    val code: String,
    val password: String? = null
) : TaborCommand {

    /** True when the server answered with status "updated". */
    var updated = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        needAuthorization = false
        method = TaborHttpRequest.METHOD_PUT
        path = "/restore_by_emails"
        body = SafeJsonObject().also { json ->
            json.setString("email", email)
            json.setString("code", code)
            password?.let { json.setString("password", it) }
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        updated = json.getString("status").equals("updated", ignoreCase = true)
    }
}
