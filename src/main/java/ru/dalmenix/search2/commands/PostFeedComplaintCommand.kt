/*
 * Files a complaint about a feed post through POST /complaints. Either public constructor turns
 * its reason into an integer id, from the private table for PostComplaintReason or from
 * ComplaintReason.code. Both then reach the private constructor that makeBody reads. The request
 * carries type "posts", the post id, that reason id and an optional comment.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.dao.PostComplaintReason

/**
 * Private, so every reason id comes from one of the two public constructors below.
 */
class PostFeedComplaintCommand private constructor(
        private val postId: Long,
        private val reasonId: Int,
        private val comment: String?
) : TaborCommand {

    /**
     * Example: PostComplaintReason.Spam becomes 0 and Insult becomes 4 before the private
     * constructor stores it.
     */
    constructor(postId: Long, reason: PostComplaintReason, comment: String?) :
            this(postId, reasonToId(reason), comment)

    /** The reason as the post complaint dialog gives it; its code is what the server receives. */
    constructor(postId: Long, reason: ComplaintReason, comment: String?) :
            this(postId, reason.code, comment)

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/complaints"
        request.body = makeBody()
        return request
    }

    private fun makeBody(): ByteArray {
        val jo = SafeJsonObject()
        jo.setString("type", "posts")
        jo.setLong("id", postId)
        jo.setInteger("reason", reasonId)
        // A null comment leaves the key out of the body; an empty string is still sent.
        comment?.let { jo.setString("comment", it) }
        return jo.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        SafeJsonObject(response?.body).getString("status")
    }


    private companion object {
        /**
         * The when is used as an expression with no else branch, so it must cover every
         * PostComplaintReason. A new reason will not compile until it is given an id here.
         */
        fun reasonToId(reason: PostComplaintReason): Int = when(reason) {
            PostComplaintReason.Insult -> 4
            PostComplaintReason.AdultPhoto -> 2
            PostComplaintReason.AlienPhoto -> 1
            PostComplaintReason.Extremism -> 3
            PostComplaintReason.Spam -> 0
        }
    }

}
