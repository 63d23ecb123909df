package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.RegMethodNames
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.PhoneFormatData
import ru.dalmenix.search2.data.enums.RegMethod

/**
 * Отправка кода на телефон для регистрации и получения кодов стран и примера телефона для конкретной страны
 */
class PostUserPhonesCommand(
    private val mLastPhoneDigits: String,
    private val mNewPhoneNumber: String? = null,
    private val mCountryId: Int? = null,
    private val mCityId: Long? = null,
    private val mAvailableMethods: Set<RegMethod>? = null
) : TaborCommand {
    /**
     * Filled only by the lookup mode, when no new phone number is given.
     */
    val phoneFormatData = PhoneFormatData()

    /**
     * отправлен ли код (для нового номера) или валиден ли номер
     */
    var status = false
        private set

    /**
     * список возможных методов верификации
     */
    var availableRegMethods: Set<RegMethod> = emptySet()
        private set

    /**
     * метод верификации, который использовался в последней попытке регистрации
     */
    var regMethod = RegMethod.Sms
        private set

    /**
     * For a ReceiveCall: the number the user calls, and the request the call confirms.
     */
    var receiveCallRequestId = ""
        private set

    var receiveCallPhone = ""
        private set

    /**
     * Seconds to wait before a new code may be asked for.
     */
    var waitTimeoutSec = 0
        private set

    override fun makeRequest(): TaborHttpRequest {
        return TaborHttpRequest().apply {
            method = "POST"
            path = "/user_phones"
            body = SafeJsonObject().also {
                it.setString("last_phone_chars", mLastPhoneDigits)

                // Each optional argument adds its field only when it is non-null.
                mNewPhoneNumber?.let { newPhoneNumber ->
                    it.setString("new_phone_number", newPhoneNumber)
                }

                mCountryId?.let { countryId ->
                    it.setInteger("country_id", countryId)
                }

                mCityId?.let { cityId ->
                    it.setLong("city_id", cityId)
                }

                // All the flags are sent together, as the strings "true"/"false" rather than JSON
                // booleans. When the set is null, no flags are sent at all.
                mAvailableMethods?.let { availableMethods ->
                    it.setString("voice", if (availableMethods.contains(RegMethod.Voice)) "true" else "false")
                    it.setString("miss", if (availableMethods.contains(RegMethod.Miss)) "true" else "false")
                    it.setString("sms", if (availableMethods.contains(RegMethod.Sms)) "true" else "false")
                    it.setString("viber", if (availableMethods.contains(RegMethod.Viber)) "true" else "false")
                    it.setString("telegram", if (availableMethods.contains(RegMethod.Telegram)) "true" else "false")
                    it.setString("whatsapp", if (availableMethods.contains(RegMethod.WhatsApp)) "true" else "false")
                }

            }.toBytes()
        }
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // The let yields Unit when mNewPhoneNumber is set and null otherwise. So only one branch
        // runs: the send-code result, or the phone rules lookup.
        if (mNewPhoneNumber?.let {
                val json = SafeJsonObject(response!!.body)

                status = "sent"
                    .equals(json.getString("status"), ignoreCase = true)

                // An unknown or missing method falls back to Sms.
                regMethod = RegMethodNames.parse(json.getString("method")) ?: RegMethod.Sms
                receiveCallRequestId = json.getString("receive_call_request_id") ?: ""
                receiveCallPhone = json.getString("receive_call_phone") ?: ""
            } == null) {
            val json = SafeJsonObject(response!!.body)

            val phoneRules = json.getJsonArray("phone_rules")

            // The array is sized to the server's list, and each slot is filled by index in the
            // same order.
            phoneFormatData.phoneRules = arrayOfNulls<PhoneFormatData.PhoneRules>(phoneRules.length())
            for (i in 0 until phoneRules.length()) {
                val value = phoneRules.getJsonObject(i)
                phoneFormatData.phoneRules[i] = PhoneFormatData.PhoneRules(
                    value.getString("abc"),
                    value.getInteger("ccode"),
                    value.getInteger("plmin"),
                    value.getInteger("plmax")
                )
            }

            phoneFormatData.countryCode = json.getInteger("country_code")

            phoneFormatData.phoneExample = json.getString("phone_example")

            // In this mode a true status means "valid", while the send-code branch checks for
            // "sent".
            status = "valid"
                .equals(json.getString("status"), ignoreCase = true)

            waitTimeoutSec = json.getInteger("wait_timeout")

            val methods = json.getJsonObject("support_methods")

            // A linked set keeps this fixed order (sms, voice, viber, miss, then the messengers
            // Telegram and WhatsApp) for iteration, whatever order the server uses.
            availableRegMethods = linkedSetOf<RegMethod>().also { availableRegMethods ->
                if (methods.getBoolean("sms")) {
                    availableRegMethods.add(RegMethod.Sms)
                }
                if (methods.getBoolean("voice")) {
                    availableRegMethods.add(RegMethod.Voice)
                }
                if (methods.getBoolean("viber")) {
                    availableRegMethods.add(RegMethod.Viber)
                }
                if (methods.getBoolean("miss")) {
                    availableRegMethods.add(RegMethod.Miss)
                }
                if (methods.getBoolean("telegram")) {
                    availableRegMethods.add(RegMethod.Telegram)
                }
                if (methods.getBoolean("whatsapp")) {
                    availableRegMethods.add(RegMethod.WhatsApp)
                }
            }
        }
    }
}
