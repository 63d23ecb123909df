/*
 * Sends POST /messages/feed_messages with a profile id and a feed post id, and reads nothing back.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class PostMessagesFeedMessages(
        private val profileId: Long,
        private val postId: Long
): TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest().apply {
            method = "POST"
            path = "/messages/feed_messages"
            body = makeBody()
        }
        return request
    }

    private fun makeBody(): ByteArray {
        return SafeJsonObject().apply {
            setLong("user_id", profileId)
            setLong("post_id", postId)
        }.toBytes()
    }

    /**
     * Since the body is ignored, a null response or any status the client passes on counts as
     * success here.
     */
    override fun parseResponse(response: TaborHttpResponse?) {
        // nothing to parse
    }

}
