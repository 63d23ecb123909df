/*
 * Builds a paged GET whose query names the list by its wire string. After parseResponse it exposes
 * the page's FriendData together with the three counters from the reply. Each FriendData is
 * stamped with the list type, the 0-based page and its index within the page, so callers can place
 * it in a merged list.
 */
package ru.dalmenix.search2.client.commands.friends

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.ProfileBlock
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.data.enums.FriendListType

/**
 * One page (0-based here, 1-based on the wire) of the owner's friends, friend requests or
 * ignore list. [onlineOnly] keeps only users who are online now.
 *
 * GET /friends?list_type=all|in_requests|out_requests|ignored&page=N&limit=20[&online=true]
 *     &require[counter]=true&require[items]=true →
 * {"counter":{"count":2,"total_count":57,"page_count":3},"items":[{"profile":{…}}]}
 * where count is the number of new entries (for requests: not yet seen) and total_count the
 * length of the whole list.
 */
class GetFriendsCommand(
    private val page: Int,
    private val listType: FriendListType,
    private val onlineOnly: Boolean = false
) : TaborCommand {

    var list: List<FriendData> = emptyList()
        private set

    var count = 0
        private set

    var totalCount = 0
        private set

    var pagesCount = 0
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/friends"
        cacheEnabled = false
        setQueryParameter("list_type", listTypeName(listType))
        // The 0-based page is sent 1-based, so page 2 goes out as page=3.
        setQueryParameter("page", (page + 1).toString())
        setQueryParameter("limit", LIMIT.toString())
        // The online flag is left out entirely rather than sent as false.
        if (onlineOnly) {
            setQueryParameter("online", "true")
        }
        setQueryParameter("require[counter]", "true")
        setQueryParameter("require[items]", "true")
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        val counter = json.getJsonObject("counter")
        // This is the new-entry counter, not the size of list, which comes from items.
        count = counter.getInteger("count")
        totalCount = counter.getInteger("total_count")
        pagesCount = counter.getInteger("page_count")
        val items = json.getJsonArray("items")
        list = List(items.length()) { i ->
            FriendData().apply {
                profileData = ProfileBlock.parse(items.getJsonObject(i).getJsonObject("profile"))
                listType = this@GetFriendsCommand.listType
                page = this@GetFriendsCommand.page
                // This is the index within this page only, and it restarts at 0 on every page.
                position = i
            }
        }
    }

    companion object {
        const val LIMIT = 20

        /**
         * This when covers all four FriendListType constants. Because it is an expression, adding
         * a constant to the enum stops this from compiling until the new constant gets a wire
         * name.
         */
        fun listTypeName(listType: FriendListType): String = when (listType) {
            FriendListType.AllFriends -> "all"
            FriendListType.InRequests -> "in_requests"
            FriendListType.OutRequests -> "out_requests"
            FriendListType.IgnoreList -> "ignored"
        }
    }
}
