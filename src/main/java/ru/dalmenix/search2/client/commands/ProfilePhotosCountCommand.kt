/*
 * Asks the photo list endpoint how many of a user's photos are in one moderation state, without
 * the photos themselves, and stores the counter's count in photosCount. That value reads 0 until
 * parseResponse runs.
 */
package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * How many photos of [userId]'s profile have the [status].
 *
 * GET /photos/lists?user_id=42&status=confirmed&require[counter]=true&require[photos]=false →
 * {"counter":{"count":5}}
 */
class ProfilePhotosCountCommand(
    private val userId: Long,
    private val status: StatusType
) : TaborCommand {

    var photosCount = 0
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/photos/lists"
        setQueryParameter("user_id", userId.toString())
        setQueryParameter("status", status.name.lowercase())
        // Setting require[counter] to true and require[photos] to false asks for the counter
        // object alone, so parseResponse reads only counter.count.
        setQueryParameter("require[counter]", "true")
        setQueryParameter("require[photos]", "false")
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        photosCount = SafeJsonObject(response!!.body).getJsonObject("counter").getInteger("count")
    }

    enum class StatusType {
        CONFIRMED,
        CHECKING,
        BLOCKED
    }
}
