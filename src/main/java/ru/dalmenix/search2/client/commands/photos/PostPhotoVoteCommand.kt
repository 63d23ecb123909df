package ru.dalmenix.search2.client.commands.photos

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Votes for a photo: a rating of 1 toggles the like, 5 the wow. The answer carries the photo's
 * new rating and counts. An albumId of 0 stands for the profile's own photos.
 */
class PostPhotoVoteCommand(
    private val photoId: Long,
    private val albumId: Long,
    private val vote: Int
) : TaborCommand {

    var rating = 0
        private set
    var votesCount = 0
        private set
    var likeCount = 0
        private set
    var wowCount = 0
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/photos/votes"
        val body = SafeJsonObject()
        body.setLong("photo_id", photoId)
        if (albumId != 0L) body.setLong("album_id", albumId)
        body.setInteger("rating", vote)
        request.body = body.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        rating = json.getInteger("rating")
        votesCount = json.getInteger("votes_count")
        likeCount = json.getInteger("like_count")
        wowCount = json.getInteger("wow_count")
    }
}
