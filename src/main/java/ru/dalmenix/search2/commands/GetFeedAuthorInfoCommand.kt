package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.feed.FeedAuthorInfoData

class GetFeedAuthorInfoCommand(private val authorId: Long) : TaborCommand {

    /**
     * Only parseResponse sets this. Calling getInfo before it has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var info: FeedAuthorInfoData

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/feeds/authors/" + authorId
        // Caching is off, so each call fetches current counters such as posts_today_left.
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val data = SafeJsonObject(response?.body)
        // Server keys differ from property names. For example, total_posts_public feeds
        // publicPosts and total_posts_declined feeds totalPostsDeclines.
        info = FeedAuthorInfoData(
                ratingPostsAll = data.getDouble("rating_posts_all"),
                publicPosts = data.getInteger("total_posts_public"),
                privatePosts = data.getInteger("total_posts_private"),
                totalFavorites = data.getInteger("total_favorites"),
                totalPostsDeclines = data.getInteger("total_posts_declined"),
                correctPercent = data.getInteger("correct_percent"),
                totalPostsComplaints = data.getInteger("total_posts_complaints"),
                postsTodayLeft = data.getInteger("posts_today_left")
        )
    }

    fun getInfo(): FeedAuthorInfoData {
        return info
    }
}
