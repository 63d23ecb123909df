/*
 * Requests the short content of the post with postId and reads the body with Gson into the nested
 * data classes below. It reduces the result to a FeedMessageData holding an existence flag, the
 * first text line and the image. Unlike the other commands here, parseResponse takes a non-null
 * response. feedMessageData stays null until it runs.
 */
package ru.dalmenix.search2.commands

import com.google.gson.Gson
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.common.FeedMessageData

class GetMessagesFeedsCommand(
    private val postId: Long,
) : TaborCommand {

    var feedMessageData: FeedMessageData? = null
        private set

    override fun makeRequest(): TaborHttpRequest {
        val req = TaborHttpRequest()
        req.path = "/messages/feeds"
        req.setQueryParameter("post_id", postId.toString())
        return req
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val body = String(response.body)
        val gson = Gson()
        val json = gson.fromJson(body, Response::class.java)

        // Only the type "invalid_post" marks the post as missing; any other type, including
        // unknown ones, counts as existing.
        val existed = when (json.type) {
            "invalid_post" -> false
            else -> true
        }

        // Each safe call stops at a missing level. With body_text ["a", "b"], text is "a"; with no
        // short_content or an empty list, text is null.
        val text = json.data.short_content?.body_text?.firstOrNull()
        val image = json.data.short_content?.`object`?.img

        feedMessageData = FeedMessageData(existed, text, image)
    }

    /**
     * Gson fills these classes by matching property names to JSON keys, so renaming a property
     * stops its value from being read.
     */
    data class Response(
        val type: String,
        val data: Data,
    )

    data class Data(
        val short_content: ShortContent?,
    )

    data class ShortContent(
        val body_text: List<String>?,
        val `object`: Object?,
    )

    /**
     * The backticks are needed because object is a Kotlin keyword and is also the JSON key name.
     */
    data class Object(
        val img: String,
    )
}
