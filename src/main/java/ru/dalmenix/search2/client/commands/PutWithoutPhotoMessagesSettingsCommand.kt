package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Lets messages from profiles without photos reach the owner, or stops them.
 *
 * PUT /services/without_photo_messages {"without_photo_messages":"on"} → {"status":"updated"}; the
 * value is the one GetWithoutPhotoMessagesSettingsCommand reads.
 */
class PutWithoutPhotoMessagesSettingsCommand(private val enable: Boolean) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_PUT
        path = "/services/without_photo_messages"
        body = SafeJsonObject().apply { setString("without_photo_messages", if (enable) "on" else "off") }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        // Any status but "updated" is a refusal, so the caller can put its switch back.
        if (!json.getString("status").equals("updated", ignoreCase = true)) {
            throw RuntimeException("Status is not updated")
        }
    }
}
