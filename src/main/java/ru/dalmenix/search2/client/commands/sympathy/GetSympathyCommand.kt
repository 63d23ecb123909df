package ru.dalmenix.search2.client.commands.sympathy

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.ProfileBlock
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType

/**
 * One page of a sympathy list: the profiles the owner liked (YouLike), the ones who liked the
 * owner (YouLiked) or the mutual ones, each from its own list path, with the mutual and you-liked
 * counters. offset is the page the paging mediator asks for; every item keeps it with its position
 * in the page. A refresh bypasses the request cache.
 */
class GetSympathyCommand(
    private val offset: Int,
    private val type: SympathyType,
    private val isRefresh: Boolean
) : TaborCommand {

    var mutualCount = 0
        private set
    var youLikedCount = 0
        private set

    val list: MutableList<SympathyData> = ArrayList()

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = when (type) {
            SympathyType.YouLike -> "/fenbefen/you_like"
            SympathyType.YouLiked -> "/fenbefen/you_liked"
            SympathyType.Mutual -> "/fenbefen/mutuals"
        }
        cacheEnabled = !isRefresh
        setQueryParameter("page", offset.toString())
        setQueryParameter("require[other_counters][]", "you_liked")
        setQueryParameter("require[other_counters][]", "mutual")
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        val items = json.getJsonArray("items")
        for (index in 0 until items.length()) {
            val item = items.getJsonObject(index)
            list.add(SympathyData().apply {
                profileData = ProfileBlock.parse(item.getJsonObject("profile"))
                sympathyType = type
                superVoteIn = item.getBoolean("super_vote_in")
                superVoteOut = item.getBoolean("super_vote_out")
                page = offset
                position = index
            })
        }
        val otherCounters = json.getJsonObject("other_counters")
        mutualCount = otherCounters.getInteger("mutual")
        youLikedCount = otherCounters.getInteger("you_liked")
    }
}
