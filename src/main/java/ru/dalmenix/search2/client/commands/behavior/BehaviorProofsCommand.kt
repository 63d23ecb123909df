package ru.dalmenix.search2.client.commands.behavior

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.utils.utils.DeviceInfo
import org.quanotro.utils.safejson.SafeJsonObject
import app.links.ServiceDelegate

/**
 * Получение [behaviorDigest] для защиты формы.
 *
 * @param formId Значение для защиты формы.
 * @param challengeId Значение для защиты формы, которое нужно получить  командой [BehaviorChallengesCommand]
 * @param log Лог введенных данных пользователем. Этот параметр опциональный.
 */
class BehaviorProofsCommand(
    private val formId: BehaviorChallengesCommand.FormId,
    private val challengeId: String,
    private val log: String?,
) : TaborCommand {
    var behaviorDigest: String = ""
        private set

    private val deviceInfo: DeviceInfo by ServiceDelegate(DeviceInfo::class.java)

    override fun makeRequest(): TaborHttpRequest =
        TaborHttpRequest().apply {
            method = "POST"
            path = "/behavior_proofs"
            needAuthorization = false
            body = makeBody()
        }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        behaviorDigest = json.getString("behavior_digest")
    }

    private fun makeBody(): ByteArray {
        val json = SafeJsonObject()
        json.setString("user_agent", deviceInfo.userAgent)
        json.setString("user_imei", deviceInfo.uniqueStringIdentifier)
        json.setString("form_id", formId.serverValue)
        json.setString("challenge_id", challengeId)

        BehaviorProofFields.build(
            challengeId = challengeId,
            screenJson = deviceInfo.screenInfoJson,
            sensorsJson = deviceInfo.sensorsInfoJson,
            log = log,
            nowMs = System.currentTimeMillis(),
        ).forEach { (key, value) -> json.setString(key, value) }

        return json.toBytes()
    }
}
