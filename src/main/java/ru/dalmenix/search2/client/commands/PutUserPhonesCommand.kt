package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.enums.RegMethod

/**
 * Confirms the change of the user's phone to the number a code went to: [code] is the code the
 * user got, or for a ReceiveCall the request id of the awaited call; [regMethod] is the method the
 * code went by. The answer tells whether the phone was changed.
 *
 * PUT /user_phones {"code":"1234","method":"sms"} → {"status":"updated"}
 */
class PutUserPhonesCommand(
    private val code: String,
    private val regMethod: RegMethod
) : TaborCommand {

    var updated = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_PUT
        path = "/user_phones"
        body = SafeJsonObject().also {
            it.setString("code", code)
            it.setString("method", RegMethodNames.name(regMethod))
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        updated = "updated".equals(json.getString("status"), ignoreCase = true)
    }
}
