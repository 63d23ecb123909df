package ru.dalmenix.search2.client.commands.photos

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.ProfileBlock
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborPaginationCommand
import ru.dalmenix.search2.data.PhotoVoteData

/**
 * Loads one page of the votes on a photo (the first page is 0): each with the voter's profile
 * block and the vote's rating and time. An albumId of 0 stands for the profile's own photos.
 */
class GetPhotoVotesListCommand @JvmOverloads constructor(
    private val photoId: Long,
    private val albumId: Long,
    private val page: Int,
    private val requireCounter: Boolean = true
) : TaborPaginationCommand<PhotoVoteData> {

    /**
     * Parsing only appends.
     */
    val list = ArrayList<PhotoVoteData>()

    private var pagesCount = 0

    override fun getList(): List<PhotoVoteData> = list

    override fun getPagesCount(): Int = pagesCount

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/photos/votes"
        request.setQueryParameter("photo_id", photoId.toString())
        if (albumId != 0L) request.setQueryParameter("album_id", albumId.toString())
        request.setQueryParameter("page", (page + 1).toString())
        if (requireCounter) request.setQueryParameter("require[counter]", "true")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        val items = json.getJsonArray("items")
        for (position in 0 until items.length()) {
            val item = items.getJsonObject(position)
            val vote = item.getJsonObject("vote")
            val data = PhotoVoteData()
            data.page = page
            data.position = position
            data.profileData = ProfileBlock.parse(item.getJsonObject("user"))
            data.voteInfo.rating = vote.getInteger("rating")
            data.voteInfo.putTime = SafeJsonObjectExtended(vote).dateTime("putdate")
            list.add(data)
        }
        // Left at 0 unless the counter was asked for.
        if (requireCounter) pagesCount = json.getJsonObject("counter").getInteger("page_count")
    }
}
