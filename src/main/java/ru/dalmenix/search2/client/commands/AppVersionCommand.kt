/*
 * Asks the server whether this app version is the latest: makeRequest sends project and
 * versionName to /app_versions, and parseResponse fills isLastVersion from status and lastVersion
 * from version.
 */
package ru.dalmenix.search2.client.commands

import flavor.AppFlavor
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import org.quanotro.utils.safejson.SafeJsonObject

class AppVersionCommand : TaborCommand {

    var isLastVersion = false
    var lastVersion: String = ""

    override fun makeRequest(): TaborHttpRequest {
        return TaborHttpRequest().apply {
            path = "/app_versions"
            setQueryParameter("project", "android")
            // Throws IllegalStateException when no AppFlavor instance has been registered.
            setQueryParameter("version", (AppFlavor.instance ?: throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")).versionName())
        }
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val responseJson = SafeJsonObject(response.body)
        isLastVersion = responseJson.getBoolean("status")
        lastVersion = responseJson.getString("version")
    }
}
