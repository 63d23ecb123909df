package ru.dalmenix.search2.client.commands

import org.joda.time.DateTime
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * The server's clock, to work out how far the device clock is off.
 *
 * GET /server_time → {"time":"2026-12-15T00:00:00.000+03:00"}
 */
class GetServerTimeCommand : TaborCommand {

    private var time: DateTime? = null

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/server_time"
        cacheEnabled = false
    }

    /** A missing or unreadable time fails the request, so no offset is taken from it. */
    override fun parseResponse(response: TaborHttpResponse?) {
        time = SafeJsonObjectExtended(SafeJsonObject(response!!.body)).dateTime("time")
            ?: throw IllegalStateException("No server time in the answer")
    }

    fun getTime(): DateTime = time!!
}
