/*
 * Reports a behaviour challenge's collected events to the server and records whether they were
 * accepted. makeRequest builds a PUT to /behavior_challenges/{challengeId}, and makeBody supplies
 * its body: the device user agent and identifier, the form's server value, a random idempotence
 * key and the events encoded together with the challenge id. parseResponse then sets accepted from
 * the reply's status field.
 */
package ru.dalmenix.search2.client.commands.behavior

import app.behavior.BehaviorEvent
import app.links.ServiceDelegate
import http.TaborHttpRequestFactory
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.utils.utils.DeviceInfo
import org.quanotro.utils.safejson.SafeJsonObject
import java.util.UUID

class BehaviourUpdateCommand(
    private val formId: BehaviorChallengesCommand.FormId,
    private val challengeId: String,
    private val events: List<BehaviorEvent>
) : TaborCommand {
    private val deviceInfo by ServiceDelegate(DeviceInfo::class.java)

    /**
     * Stays false until parseResponse reads a status of exactly "accepted"; the comparison is
     * case-sensitive, so any other value, including a different letter case, leaves it false.
     */
    var accepted: Boolean = false
        private set

    private fun makeBody(): ByteArray {
        val json = SafeJsonObject().apply {
            setString("user_agent", deviceInfo.getUserAgent())
            setString("user_imei", deviceInfo.getUniqueStringIdentifier())
            setString("form_id", formId.serverValue)
            // A new UUID is drawn on every makeBody call, so each call to makeRequest produces a
            // different idempotence key.
            setString("idempotence", UUID.randomUUID().toString())
            setString("behavior", BehaviorEncodingUtil.encode(challengeId, events))
        }
        return json.toBytes()
    }

    override fun makeRequest(): TaborHttpRequest {
        return TaborHttpRequestFactory.createRequest("", "PUT").apply {
            path = "/behavior_challenges/$challengeId"
            needAuthorization = false
            body = makeBody()
        }
    }

    override fun parseResponse(response: TaborHttpResponse) {
        accepted = SafeJsonObject(response.body).getString("status") == "accepted"
    }
}
