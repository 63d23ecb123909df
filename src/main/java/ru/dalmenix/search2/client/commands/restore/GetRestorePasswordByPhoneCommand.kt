package ru.dalmenix.search2.client.commands.restore

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.RegMethodNames
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.RegMethod

/**
 * Which ways of sending a restore code the server offers for the account of [phone] and [year],
 * and how long the user must wait before asking for a new code.
 *
 * GET /restore_by_phones?phone=79001234567&year=1990 →
 * {"methods":{"sms":true,"voice":false,...},"wait_timeout":60}
 */
class GetRestorePasswordByPhoneCommand(val phone: String, val year: Int) : TaborCommand {

    val availableRegMethods: MutableSet<RegMethod> = LinkedHashSet()

    var waitTimeoutSec = 0

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        needAuthorization = false
        method = TaborHttpRequest.METHOD_GET
        path = "/restore_by_phones"
        cacheEnabled = false
        setQueryParameter("phone", phone)
        setQueryParameter("year", year.toString())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        availableRegMethods.clear()
        availableRegMethods.addAll(RegMethodNames.fromFlags(json.getJsonObject("methods")))
        waitTimeoutSec = json.getInteger("wait_timeout")
    }
}
