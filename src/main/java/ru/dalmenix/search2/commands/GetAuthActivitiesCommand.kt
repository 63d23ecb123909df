/*
 * Fetches one page of authorization activity records from /auth_activities and builds an
 * AuthActivityData for each item. The constructor flags choose whether the server is asked for the
 * item list and for the counter. The same requireCounter flag decides whether parseResponse reads
 * the "counter" object into count and pageCount.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.AuthActivityData
import ru.dalmenix.structures.enums.Country

class GetAuthActivitiesCommand(private val page: Int = 1, private val requireItems: Boolean = true, private val requireCounter: Boolean = true) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/auth_activities"
        // page is sent as given, with a default of 1 and no offset.
        request.setQueryParameter("page", page.toString())
        request.setQueryParameter("require[items]", requireItems.toString())
        request.setQueryParameter("require[counter]", requireCounter.toString())
        return request
    }

    var count: Int = 0
        private set
    var pageCount: Int = 0
        private set
    /**
     * This list is never cleared, so each parseResponse call appends to it and reusing the command
     * accumulates items.
     */
    val items = ArrayList<AuthActivityData>()

    override fun parseResponse(response: TaborHttpResponse?) {
        val root = SafeJsonObject(response?.body)

        val items = root.getJsonArray("items")
        for (i in 0 until items.length()) {
            val element = items.getJsonObject(i)
            val data = AuthActivityData(
                element.getLong("id"),
                element.getBoolean("current"),
                element.getBoolean("active"),
                element.getBoolean("logout"),
                SafeJsonObjectExtended(element).dateTime("auth_date"),
                Country.fromId(element.getInteger("country_id")),
                element.getString("ip"),
                AuthActivityData.Project.parse(element.getString("project")),
                ""
            )
            // The this. prefix is required because the local items array shadows the field.
            this.items.add(data)
        }
        // Without the counter, count and pageCount stay 0.
        if (requireCounter) {
            val counter = root.getJsonObject("counter")
            this.pageCount = counter.getInteger("page_count")
            this.count = counter.getInteger("count")
        }
    }
}
