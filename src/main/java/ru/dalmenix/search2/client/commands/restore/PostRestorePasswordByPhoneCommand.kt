package ru.dalmenix.search2.client.commands.restore

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.RegMethodNames
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.RegMethod

/**
 * Asks for a restore code for the account of [phone] whose owner was born in [year], sent by one of
 * [methods]; [answer] is the answer to the security question when one was asked. The answer names
 * the method used; for a ReceiveCall the user must call [receiveCallPhone] and the code is then
 * confirmed with [receiveCallRequestId].
 *
 * POST /restore_by_phones {"phone":"79001234567","year":"1990","sms":"true",...} →
 * {"status":"sent","method":"sms","receive_call_request_id":"…","receive_call_phone":"…"}
 */
class PostRestorePasswordByPhoneCommand(
    val phone: String,
    val year: Int,
    val answer: String?,
    private val methods: Collection<RegMethod>
) : TaborCommand {

    /** An answer without a known method counts as Sms. */
    var regMethod: RegMethod = RegMethod.Sms
    var receiveCallRequestId = ""
    var receiveCallPhone = ""

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        needAuthorization = false
        method = TaborHttpRequest.METHOD_POST
        path = "/restore_by_phones"
        body = SafeJsonObject().also { json ->
            json.setString("phone", phone)
            json.setString("year", year.toString())
            // The answer is sent only when there is one.
            if (!answer.isNullOrEmpty()) json.setString("answer", answer)
            for (method in RegMethod.values()) {
                json.setString(RegMethodNames.name(method), if (methods.contains(method)) "true" else "false")
            }
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        regMethod = RegMethodNames.parse(json.getString("method")) ?: RegMethod.Sms
        receiveCallRequestId = json.getString("receive_call_request_id") ?: ""
        receiveCallPhone = json.getString("receive_call_phone") ?: ""
    }
}
