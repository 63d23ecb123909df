/*
 * Sends a like or dislike for a feed post to POST /feeds/votes and turns the reply into a
 * FeedLikesStatus. That status combines the caller's own vote with the post's updated like,
 * dislike and rating counts.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.feed.likes.FeedLikesPost
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

class PostFeedsVoteCommand(
    private val postId: Long,
    private val likeType: LikeType
): TaborCommand {

    /**
     * Only set by parseResponse; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedLikesStatus: FeedLikesStatus

    /**
     * value is the exact string sent as status in the request body.
     */
    enum class LikeType(val value: String) {
        LIKE("likes"),
        DISLIKE("nolikes")
    }

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/feeds/votes"
        request.body = makeBody()
        return request
    }

    private fun makeBody(): ByteArray {
        return SafeJsonObject().apply {
            setLong("id", postId)
            setString("status", likeType.value)
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val jo = SafeJsonObject(response?.body)
        jo.getJsonObject("post").apply {
            // status comes from the top-level object jo, while the counts below come from the post
            // object that apply makes the receiver. Only "like" or "nolike" set a flag; any other
            // value leaves both flags false.
            val status = jo.getString("status")
            feedLikesStatus = FeedLikesStatus(
                status == "like",
                status == "nolike",
                FeedLikesPost(
                    getInteger("total_like_count"),
                    getInteger("total_nolike_count"),
                    getInteger("rating")
                )

            )
        }
    }

}
