/*
 * Fetches posting statistics for one feed author by id, with caching off, and wraps them in a
 * FeedAuthorInfoData. makeRequest puts the author id in the path. parseResponse must run before
 * getInfo, because info is lateinit and reading it earlier throws.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.feed.FeedAuthorInfoData

class GetFeedAuthorInfoCommand(private val authorId: Long) : TaborCommand {

    private lateinit var info: FeedAuthorInfoData

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        // authorId is joined as its decimal text, so 42 gives /feeds/authors/42.
        path = "/feeds/authors/" + authorId
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val data = SafeJsonObject(response?.body)
        // The values go in the constructor's order: rating, public, private, favourites,
        // declined, correct percent, complaints, posts left today.
        info = FeedAuthorInfoData(
                data.getDouble("rating_posts_all"),
                data.getInteger("total_posts_public"),
                data.getInteger("total_posts_private"),
                data.getInteger("total_favorites"),
                data.getInteger("total_posts_declined"),
                data.getInteger("correct_percent"),
                data.getInteger("total_posts_complaints"),
                data.getInteger("posts_today_left")
        )
    }

    /**
     * Returns the object built by the latest parseResponse call.
     */
    fun getInfo(): FeedAuthorInfoData {
        return info
    }
}
