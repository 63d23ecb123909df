/*
 * Builds the POST request that exchanges a login and password for a token and reads back the user
 * id. The body carries the device's user agent and unique identifier, the credentials, an optional
 * behaviour digest and a "sign" value. makeSign builds that value from the same device fields and
 * credentials. parseResponse only stores "user_id" into id, which stays 0 until a response is
 * parsed.
 */
package ru.dalmenix.search2.client.commands

import app.links.ServiceDelegate
import org.json.JSONObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.utils.Tk
import ru.dalmenix.search2.utils.utils.DeviceInfo
import org.quanotro.utils.safejson.SafeJsonObject

class TokenCommand @JvmOverloads constructor(
    val login: String,
    private val password: String,
    private val behaviorDigest: String? = null
) : TaborCommand {
    var id: Long = 0
        private set

    /**
     * The device info is looked up through ServiceDelegate and is used both in the body and in the
     * signed JSON.
     */
    private val deviceInfo by ServiceDelegate(DeviceInfo::class.java)

    /**
     * The agent, imei, login and password JSON text is handed to Tk.signType1, and its result goes
     * into the body's "sign" field.
     */
    private fun makeSign(): String {
        val json = SafeJsonObject()
        json.setString("agent", deviceInfo.userAgent)
        json.setString("imei", deviceInfo.uniqueStringIdentifier)
        json.setString("login", login)
        json.setString("password", password)

        return Tk.signType1(json.toString())
    }

    override fun makeRequest(): TaborHttpRequest {
        val tborRequest = TaborHttpRequest()
        tborRequest.setMethod("POST")
        tborRequest.setPath("/token")
        // This request is sent without authorization.
        tborRequest.setNeedAuthorization(false)
        try {
            val json = JSONObject()
            json.put("user_agent", deviceInfo.userAgent)
            json.put("user_imei", deviceInfo.uniqueStringIdentifier)

            // behavior_digest is added only when one was given to the constructor.
            if (behaviorDigest != null) {
                json.put("behavior_digest", behaviorDigest)
            }

            val user = JSONObject()
            user.put("login", login)
            user.put("password", password)
            json.putOpt("user", user)
            json.put("sign", makeSign())
            tborRequest.setBody(json.toString().toByteArray(charset("UTF-8")))
        } catch (ignored: Exception) {
            // the request is sent without a body
        }

        return tborRequest
    }

    override fun parseResponse(response: TaborHttpResponse) {
        id = SafeJsonObject(response.body).getLong("user_id")
    }
}
