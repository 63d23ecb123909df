package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.enums.RegMethod

/**
 * Confirms the phone with the received [code] (for a ReceiveCall: the call request id, polled
 * until the call came in). Success means the user is activated; a wrong or expired code comes
 * back as an error.
 *
 * PUT /user_activation/{code} {"method":"sms"} → {"status":"activated"}
 */
class UserCodeActivationCommand(
    private val code: String,
    private val regMethod: RegMethod
) : TaborCommand {

    var activated = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_PUT
        path = "/user_activation/$code"
        body = SafeJsonObject().also {
            it.setString("method", RegMethodNames.name(regMethod))
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        activated = "activated".equals(SafeJsonObject(response!!.body).getString("status"), ignoreCase = true)
    }
}
