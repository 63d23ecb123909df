/*
 * Asks /app_versions whether the version sent for the android project is the newest one, and
 * stores the answer in two public fields.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Команда, которая позволит узнать последнюю версию приложения
 */
class AppVersionCommand : TaborCommand {
    /**
     * These hold false and an empty string until parseResponse fills them from the "status" and
     * "version" fields of the reply.
     */
    var isLastVersion = false
    var lastVersion = ""

    override fun makeRequest() = TaborHttpRequest().apply {
        path = "/app_versions"
        setQueryParameter("project", "android")
        // The version reported to the server is this fixed value, not one read at runtime.
        setQueryParameter("version", "1.0.1")
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        isLastVersion = json.getBoolean("status")
        lastVersion = json.getString("version")
    }
}
