package ru.dalmenix.search2.client.commands.behavior

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.utils.utils.DeviceInfo
import org.quanotro.utils.safejson.SafeJsonObject
import app.links.ServiceDelegate

/**
 * Получение нового challenge_id текущим устройством.
 */
class BehaviorChallengesCommand(
    private val formId: FormId,
) : TaborCommand {
    var challengeId: String = ""
        private set

    private val deviceInfo: DeviceInfo by ServiceDelegate(DeviceInfo::class.java)

    override fun makeRequest(): TaborHttpRequest =
        TaborHttpRequest().apply {
            method = "POST"
            path = "/behavior_challenges"
            needAuthorization = false
            body = makeBody()
        }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        challengeId = json.getString("challenge_id")
    }

    private fun makeBody(): ByteArray {
        val json = SafeJsonObject()
        json.setString("user_agent", deviceInfo.userAgent)
        json.setString("user_imei", deviceInfo.uniqueStringIdentifier)
        json.setString("form_id", formId.serverValue)
        return json.toBytes()
    }

    /**
     * Значение можно передавать в [BehaviorProofsCommand.formId]
     */
    enum class FormId(val serverValue: String) {
        Authorization(serverValue = "authorization"),
        Registration(serverValue = "registration"),
        Message(serverValue = "message"),
    }
}
