/*
 * Requests one page of comments for a feed post and decodes the reply with Gson into
 * PostCommentData items. makeRequest asks for up to 25 comments of type feed_posts_all, together
 * with the counter. parseResponse converts the short names in each comment's text to Unicode
 * through SmileAssetDictionary, appends the items to comments and copies the page count.
 */
package ru.dalmenix.search2.commands

import com.google.gson.Gson
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.smileassetdictionary.SmileAssetDictionary
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData
import ru.dalmenix.search2.data.feed.post.comments.PostCommentsResponse

class GetPostCommentsCommand(private val gson: Gson, private val page: Int = 1, private val postId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()

        request.path = "/comments"
        request.setQueryParameter("page",  "$page")
        request.setQueryParameter("limit", "25")
        request.setQueryParameter("type", "feed_posts_all")
        request.setQueryParameter("require[items]", "true")
        request.setQueryParameter("require[counter]", "true")
        request.setQueryParameter("id", "$postId")
        return request
    }

    val comments = mutableListOf<PostCommentData>()
    /**
     * Stays 0 when the response or its body is null, because the counter is read only inside that
     * check.
     */
    var pageCount = 0

    override fun parseResponse(response: TaborHttpResponse?) {
        if(response != null && response.body != null) {
            // The body is turned into a String and parsed by Gson into PostCommentsResponse, and
            // its items and counter are then used directly.
            val incomingData = gson.fromJson(String(response.body), PostCommentsResponse::class.java)
            incomingData.items.forEach { it.comment.text = SmileAssetDictionary.shortNameToUnicode(it.comment.text, false) }
            comments.apply {
                addAll(incomingData.items)
            }
            pageCount = incomingData.counter.pageCount
        }
        comments.forEach { it.comment.text = SmileAssetDictionary.shortNameToUnicode(it.comment.text, false) }
    }
}
