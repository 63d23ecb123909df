package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.PhoneFormatData

/**
 * The phone activation settings of the signed-in, not yet activated user: how phone numbers of the
 * user's country look, which code delivery methods the server offers and how long to wait for
 * a code.
 *
 * GET /user_activation →
 * {"phone_format":{"country_code":7,"phone_example":"+79000000000","phone_rules":[{"abc":"9","ccode":7,"plmax":11,"plmin":11}]},
 *  "methods":{"sms":true,"voice":false,...},"wait_timeout_sec":180}
 */
class UserActivationCommand : TaborCommand {

    val phoneFormatData = PhoneFormatData()

    val availableRegMethods: MutableSet<ru.dalmenix.search2.data.enums.RegMethod> = LinkedHashSet()

    var waitTimeoutSec = 0

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/user_activation"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        val format = json.getJsonObject("phone_format")
        val rules = format.getJsonArray("phone_rules")
        phoneFormatData.phoneRules = Array(rules.length()) { i ->
            val rule = rules.getJsonObject(i)
            PhoneFormatData.PhoneRules(
                rule.getString("abc"),
                rule.getInteger("ccode"),
                rule.getInteger("plmin"),
                rule.getInteger("plmax")
            )
        }
        phoneFormatData.countryCode = format.getInteger("country_code")
        phoneFormatData.phoneExample = format.getString("phone_example")
        availableRegMethods.clear()
        availableRegMethods.addAll(RegMethodNames.fromFlags(json.getJsonObject("methods")))
        waitTimeoutSec = json.getInteger("wait_timeout_sec")
    }
}
