/*
 * Requests one page of a call permission list and turns each item into a profile plus a permission
 * entry. The entry takes the list type and direction the command was built with, not any read from
 * the reply, and points to its profile by id. The two result lists grow in step, so index i of
 * each belongs to the same item.
 */
package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.CallPermissionData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CallPermissionsDirectionType
import ru.dalmenix.search2.data.enums.CallPermissionsListType

/**
 * One page (from 1) of a call settings list: the users allowed or forbidden ([listType]) to call
 * the owner ([CallPermissionsDirectionType.In]) or whom the owner may or may not call (Out).
 *
 * GET /call_permissions?type=allow&direction=in&page=1&limit=25 → {"items":[{"id":7,
 * "user":{profile},"putdate":"…"}]}
 */
class GetCallPermissionsListCommand(
    private val listType: CallPermissionsListType,
    private val directionType: CallPermissionsDirectionType,
    private val page: Int,
    private val limit: Int
) : TaborCommand {

    /**
     * Appended to by parseResponse and never cleared, so a second parse on one instance appends a
     * second copy of the page.
     */
    val calls = ArrayList<CallPermissionData>()
    val profiles = ArrayList<ProfileData>()

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/call_permissions"
        // Any list type other than Allow is sent as "forbid".
        setQueryParameter("type", if (listType == CallPermissionsListType.Allow) "allow" else "forbid")
        // Likewise, any direction other than In is sent as "out".
        setQueryParameter("direction", if (directionType == CallPermissionsDirectionType.In) "in" else "out")
        setQueryParameter("page", page.toString())
        setQueryParameter("limit", limit.toString())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val items = SafeJsonObject(response!!.body).getJsonArray("items")
        for (i in 0 until items.length()) {
            val item = items.getJsonObject(i)
            val profile = ProfileBlock.parse(item.getJsonObject("user"))
            profiles.add(profile)
            calls.add(
                CallPermissionData(
                    item.getLong("id"),
                    profile.id,
                    listType,
                    directionType,
                    SafeJsonObjectExtended(item).dateTime("putdate")
                )
            )
        }
    }
}
