package ru.dalmenix.search2.client.commands.restore

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.RegMethodNames
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.RegMethod

/**
 * Confirms the restore [code] of the account of [phone] and [year] and, with a [password], sets
 * the new password. Without a password the server only checks the code (for a ReceiveCall the code
 * is the call's request id, and the server answers whether the call has come).
 *
 * PUT /restore_by_phones {"phone":"…","year":"1990","code":"1234","password":"…","answer":"…",
 * "method":"sms"} → {"status":"updated"}
 */
class PutRestorePasswordByPhoneCommand(
    val phone: String,
    val year: Int,
    val code: String,
    val password: String?,
    val answer: String?,
    val regMethod: RegMethod?
) : TaborCommand {

    /** True when the server answered with status "updated". */
    var updated = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        needAuthorization = false
        method = TaborHttpRequest.METHOD_PUT
        path = "/restore_by_phones"
        body = SafeJsonObject().also { json ->
            json.setString("phone", phone)
            json.setString("year", year.toString())
            json.setString("code", code)
            // Each optional value is sent only when there is one.
            password?.let { json.setString("password", it) }
            if (!answer.isNullOrEmpty()) json.setString("answer", answer)
            regMethod?.let { json.setString("method", RegMethodNames.name(it)) }
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        updated = json.getString("status").equals("updated", ignoreCase = true)
    }
}
