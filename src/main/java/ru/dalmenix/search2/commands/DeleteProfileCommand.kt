/*
 * Asks the server to delete the profile. makeRequest POSTs a JSON body built by makeBody to
 * /remove_long_users, and parseResponse throws unless the reply confirms the deletion.
 */
package ru.dalmenix.search2.commands

import ru.dalmenix.search2.utils.utils.DeviceInfo
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import app.links.ServiceDelegate
import ru.dalmenix.search2.data.enums.DeleteProfileReason

class DeleteProfileCommand(
    private val reason: DeleteProfileReason,
    private val comment: String? = null
) : TaborCommand {
    /**
     * Obtained through ServiceDelegate rather than passed in; it supplies the user_agent sent with
     * the request.
     */
    private val deviceInfo : DeviceInfo by ServiceDelegate(DeviceInfo::class.java)

    override fun makeRequest(): TaborHttpRequest =
        TaborHttpRequest().apply {
            method = "POST"
            path = "/remove_long_users"
            body = makeBody()
        }

    /**
     * Builds the body from the reason's server value and the device user agent. The comment is
     * added only when it is non-null, so an empty string is still sent.
     */
    private fun makeBody(): ByteArray {
        val result = SafeJsonObject().apply {
            setString("reason", reason.getServerReason())
            setString("user_agent", deviceInfo.getUserAgent())
            if (comment != null) {
                setString("comment", comment)
            }
        }.toBytes()
        return result
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // A deleted value of false throws a RuntimeException, so returning normally is the only
        // success signal.
        if (!SafeJsonObject(response.body).getBoolean("deleted")) {
            throw RuntimeException("profile is not deleted")
        }
    }
}
