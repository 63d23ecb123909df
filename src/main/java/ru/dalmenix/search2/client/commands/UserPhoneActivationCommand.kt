package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.enums.RegMethod

/**
 * Asks the server to send an activation code to [phone] by one of [methods]. The answer names the
 * method used; for a ReceiveCall the user must call [receiveCallPhone] and the code is then
 * confirmed with [receiveCallRequestId].
 *
 * POST /user_activation {"phone_number":"79001234567","methods":{"sms":true,...}} →
 * {"method":"receive_call","receive_call_request_id":"…","receive_call_phone":"…"}
 */
class UserPhoneActivationCommand(
    private val phone: String,
    private val methods: Collection<RegMethod>
) : TaborCommand {

    /** An answer without a known method counts as Sms. */
    var regMethod: RegMethod = RegMethod.Sms

    var receiveCallRequestId = ""

    var receiveCallPhone = ""

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/user_activation"
        body = SafeJsonObject().also {
            it.setString("phone_number", phone)
            it.setObject("methods", RegMethodNames.toFlags(methods))
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        regMethod = RegMethodNames.parse(json.getString("method")) ?: RegMethod.Sms
        receiveCallRequestId = json.getString("receive_call_request_id") ?: ""
        receiveCallPhone = json.getString("receive_call_phone") ?: ""
    }
}
