package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.enums.CallPermissionStatus

/**
 * Whether [callerId] may call [calleeId].
 *
 * GET /call_permissions/{callerId}?user_id={calleeId} → {"status":"allow"}; "nil" when nothing
 * was ever asked for.
 */
class GetCallPermissionsCommand(
    private val callerId: Long,
    private val calleeId: Long
) : TaborCommand {

    var status = CallPermissionStatus.Nil
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/call_permissions/$callerId"
        setQueryParameter("user_id", calleeId.toString())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val value = SafeJsonObject(response!!.body).getString("status")
        // An unknown value counts as none.
        status = CallPermissionStatus.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: CallPermissionStatus.Nil
    }
}
