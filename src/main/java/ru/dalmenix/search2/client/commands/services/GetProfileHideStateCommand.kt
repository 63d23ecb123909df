package ru.dalmenix.search2.client.commands.services

import org.joda.time.DateTime
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * The owner's "hide from search" paid service: whether its period is over, whether it runs now,
 * and when it ends.
 *
 * GET /services/stop_searches → {"finished":false,"progress":true,"end_date":"…"}; end_date is null
 * while the service was never bought.
 */
class GetProfileHideStateCommand : TaborCommand {

    var finished = false
        private set

    var progress = false
        private set

    var endDate: DateTime? = null
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/services/stop_searches"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        finished = json.getBoolean("finished")
        progress = json.getBoolean("progress")
        endDate = if (json.isNull("end_date")) null else SafeJsonObjectExtended(json).dateTime("end_date")
    }
}
