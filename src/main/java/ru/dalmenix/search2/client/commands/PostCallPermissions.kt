package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Asks [profileId] for the permission to call them.
 *
 * POST /call_permissions {"user_id":42} → {"status":"created"}; "wait" when a request already
 * waits, "allow" or "forbid" when the user has already answered.
 */
class PostCallPermissions(private val profileId: Long) : TaborCommand {

    var status = StatusType.Created
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "POST"
        path = "/call_permissions"
        body = SafeJsonObject().also { it.setLong("user_id", profileId) }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val value = SafeJsonObject(response!!.body).getString("status")
        status = StatusType.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: throw IllegalStateException("Unknown status: $value")
    }

    enum class StatusType {
        Created,
        Wait,
        Allow,
        Forbid
    }
}
