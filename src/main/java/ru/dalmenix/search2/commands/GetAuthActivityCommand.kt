/*
 * Fetches a single authorization activity by id from /auth_activities/{id} and parses it into
 * data. The fields match the list entries, plus the "useragent" string.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.AuthActivityData
import ru.dalmenix.structures.enums.Country

class GetAuthActivityCommand(private val id: Long) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        // id goes straight into the path, so 17 gives /auth_activities/17.
        request.path = "/auth_activities/$id"
        return request
    }

    /**
     * Reading data before parseResponse has run throws UninitializedPropertyAccessException. Only
     * parseResponse assigns it, through the private setter.
     */
    lateinit var data: AuthActivityData
        private set

    override fun parseResponse(response: TaborHttpResponse?) {
        val root = SafeJsonObject(response?.body)
        this.data = AuthActivityData(
            root.getLong("id"),
            root.getBoolean("current"),
            root.getBoolean("active"),
            root.getBoolean("logout"),
            SafeJsonObjectExtended(root).dateTime("auth_date"),
            Country.fromId(root.getInteger("country_id")),
            root.getString("ip"),
            AuthActivityData.Project.parse(root.getString("project")),
            root.getString("useragent")
        )
    }
}
