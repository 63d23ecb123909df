/*
 * Requests one page of heart lists together with their counter and turns the response into
 * CoupleData pairs plus page and total counts. parseResponse first collects the users array and
 * then matches each heart's from_id and to_id against those users, so hearts are joined only to
 * users sent in the same response. Callers read the results through the getters after
 * parseResponse has run. Before that, both counts are 0 and the list is empty.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.hearts.CoupleData
import ru.dalmenix.search2.data.hearts.CoupleUser

class GetCouplesCommand(private val page: Int = 1) : TaborCommand {
    private var count: Int = 0
    private var pageCount: Int = 0
    /**
     * parseResponse appends to this list rather than replacing it, so parsing twice on one
     * instance keeps the earlier entries. setCouples swaps in a whole new list.
     */
    private var couples: ArrayList<CoupleData> = arrayListOf()

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/hearts/lists"
        // page defaults to 1 and is sent as its decimal text.
        setQueryParameter("page", page.toString())
        setQueryParameter("require[items]", true.toString())
        setQueryParameter("require[counter]", true.toString())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response?.body)

        val items = json.getJsonObject("items")
        val usersArray = items.getJsonArray("users")
        val users = mutableListOf<CoupleUser>()
        for (i in 0 until usersArray.length()) {
            val it = usersArray.getJsonObject(i)
            users.add(CoupleUser(it.getLong("id"), it.getString("username"), Avatar(it.getString("avatar_url")), Gender.fromId(it.getInteger("sex"))))
        }

        val couplesArray = items.getJsonArray("hearts")
        for (i in 0 until couplesArray.length()) {
            val it = couplesArray.getJsonObject(i)
            val fromID = it.getLong("from_id")
            val toID = it.getLong("to_id")
            val dateTime = SafeJsonObjectExtended(it).dateTime("putdate")
            // find returns null when no user in this response has the id, so either side of a
            // CoupleData can be null.
            val fromUser = users.find { x -> x.id == fromID }
            val toUser = users.find { x -> x.id == toID }
            couples.add(CoupleData(fromUser, toUser, dateTime))
        }

        val counter = json.getJsonObject("counter")
        // Both counters are taken from the separate "counter" object, not from the items.
        this.pageCount = counter.getInteger("page_count")
        this.count = counter.getInteger("count")
    }

    fun getPageCount(): Int = pageCount

    fun getCount(): Int = count

    fun getCouples(): ArrayList<CoupleData> = couples

    fun setCouples(couples: ArrayList<CoupleData>) {
        this.couples = couples
    }
}
