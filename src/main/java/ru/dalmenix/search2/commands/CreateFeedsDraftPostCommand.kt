/*
 * Creates a draft feed post by POSTing {"draft": 1} to /feeds/feeds, then stores the returned post
 * id and the number of posts still allowed today.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class CreateFeedsDraftPostCommand : TaborCommand {
    /**
     * -1 means parseResponse has not set the value yet; both fields change only there.
     */
    var postsTodayLeft = -1
        private set
    var postId = -1L
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "POST"
        path = "/feeds/feeds"
        body = SafeJsonObject().apply { setInteger("draft", 1) }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        response?.body.let { SafeJsonObject(it)}.let {
            postsTodayLeft = it.getInteger("posts_today_left")
            postId = it.getLong("post_id")
        }
    }
}
