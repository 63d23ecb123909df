/*
 * Deletes one comment of a feed post with DELETE /comments/{postId}. The query parameters carry
 * the comment id, the post id again as id, and the fixed type feed_posts_all; the reply is
 * ignored.
 */
package ru.dalmenix.search2.commands

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeleteFeedCommentCommand(
        private val postId: Long,
        private val commentId: Long,
        private val complaint: Boolean?
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "DELETE"
        path = "/comments/$postId"
        setQueryParameter("comment_id", commentId.toString())
        setQueryParameter("id", postId.toString())
        setQueryParameter("type", "feed_posts_all")
        // A null complaint leaves the parameter out entirely, while true or false is sent as the
        // matching string.
        if(complaint != null){
            setQueryParameter("complaint", if (complaint == true) "true" else "false")
        }
    }

    override fun parseResponse(response: TaborHttpResponse?) {

    }
}
