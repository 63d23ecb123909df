/*
 * Requests one page of call history and fills two parallel lists from its items. For each item one
 * profile is parsed and one history entry is built that points to that profile by id. Both lists
 * grow in step, so index i of each describes the same call, and a user met twice is added twice.
 */
package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.CallHistoryData
import ru.dalmenix.search2.data.ProfileData

/**
 * One page (from 1) of the owner's calls, newest first, with the profiles of the other sides.
 *
 * GET /calls/history?page=1&limit=25 → {"items":[{"id":7,"user":{profile},"putdate":"…",
 * "direction":"in"}]}
 */
class GetCallHistoryCommand(
    private val page: Int,
    private val limit: Int
) : TaborCommand {

    /**
     * Both lists only grow: a second parseResponse on the same instance appends a second copy of
     * the page.
     */
    val history = ArrayList<CallHistoryData>()
    val profiles = ArrayList<ProfileData>()

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/calls/history"
        setQueryParameter("page", page.toString())
        setQueryParameter("limit", limit.toString())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val items = SafeJsonObject(response!!.body).getJsonArray("items")
        for (i in 0 until items.length()) {
            val item = items.getJsonObject(i)
            val profile = ProfileBlock.parse(item.getJsonObject("user"))
            profiles.add(profile)
            // Any direction other than "out" is recorded as incoming, an empty one included.
            history.add(
                CallHistoryData(
                    item.getLong("id"),
                    profile.id,
                    SafeJsonObjectExtended(item).dateTime("putdate"),
                    if (item.getString("direction") == "out") CallHistoryData.Direct.Out else CallHistoryData.Direct.In
                )
            )
        }
    }
}
