/*
 * Builds a paged request to the feeds endpoint from the constructor's filters, then turns the JSON
 * array in the response into FeedListData items stored in feeds. makeRequest only reads
 * constructor values, and parseResponse replaces feeds with a new list, so feeds stays empty until
 * a response has been parsed. Each array entry is split into its post, user and short_content
 * objects, and each part is mapped into its own data class. getShortContentData handles the
 * optional media object. Every item also carries the zero-based page it came from and its index
 * within the response array.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.PostModeratedStatus
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.FeedPostData
import ru.dalmenix.search2.data.feed.FeedUserData
import ru.dalmenix.structures.feed.post.PostType
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContent
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject
import ru.dalmenix.search2.data.feed.shortcontent.ImgContentPreviewSize
import ru.dalmenix.structures.feed.shortcontent.ShortContentType

/**
 * page counts from zero on this side, and itemsPerPage is sent as the limit. The period, interest
 * and author filters are added to the query only when they are non-null.
 */
class GetFeedsCommand(
    private val page: Int,
    private val searchType: SearchType = SearchType.ALL,
    private val searchPeriod: SearchPeriod? = null,
    private val interestId: Int? = null,
    private val userId: Long? = null,
    private val itemsPerPage: Int = 15
) : TaborCommand {
    /**
     * Holds the result of the last parseResponse call; it is empty before any response is parsed
     * and when the response array has no entries.
     */
    var feeds: List<FeedListData> = emptyList()

    override fun makeRequest(): TaborHttpRequest {
        val req = TaborHttpRequest()
        req.path = "/feeds/feeds"
        req.setCacheEnabled(false)
        // The server is sent page plus one, so page 0 requests page=1 and page 2 requests page=3.
        req.setQueryParameter("page", (page + 1).toString())
        req.setQueryParameter("limit", itemsPerPage.toString())
        // search[type] is always sent; with the default it is "all".
        req.setQueryParameter("search[type]", searchType.value)
        if (searchPeriod != null) {
            req.setQueryParameter("search[period]", searchPeriod.value)
        }
        if (interestId != null) {
            req.setQueryParameter("search[interest_id]", interestId.toString())
        }
        if (userId != null) {
            req.setQueryParameter("search[author_id]", userId.toString())
        }
        return req
    }

    /**
     * Only "yes", in any letter case, gives true; null, "no" or any other text gives false.
     */
    private fun parseBoolean(value: String?): Boolean = value?.equals("yes", ignoreCase = true) == true

    override fun parseResponse(response: TaborHttpResponse?) {
        // The body is passed through a null-safe call, so a null response hands null to
        // SafeJsonArray.
        val responseJson = SafeJsonArray(response?.body)

        val feedsList = mutableListOf<FeedListData>()
        val count = responseJson.length()

        // The loop index i is kept and stored in each item as its position within this page.
        for (i in 0 until count) {
            val feed = responseJson.getJsonObject(i)

            val feedPostJson = feed.getJsonObject("post")
            val feedUserJson = feed.getJsonObject("user")
            val feedShortContentJson = feed.getJsonObject("short_content")

            // The extended wrapper is used only to read putdate as a date-time; every other post
            // field goes through the plain object.
            val pjs = SafeJsonObjectExtended(feedPostJson)
            val postId = feedPostJson.getInteger("id")
            val interestId = feedPostJson.getInteger("interest_id")
            val likeCount = feedPostJson.getInteger("total_like_count")
            val notLikeCount = feedPostJson.getInteger("total_nolike_count")
            val rating = feedPostJson.getInteger("rating")
            val postType = PostType.parse(feedPostJson.getString("post_type"))
            val moderationStatus = PostModeratedStatus.parse(feedPostJson.getString("moderated"))
            val draft = parseBoolean(feedPostJson.getString("draft"))
            val comments = feedPostJson.getInteger("comment_count")
            val createdAt = pjs.dateTime("putdate")
            val readMore = parseBoolean(feedPostJson.getString("read_more"))
            val shows = feedPostJson.getInteger("total_shows")

            // Arguments are positional, so their order must match FeedPostData's constructor. The
            // two literal false values are fixed here and are never read from the JSON.
            val feedPostData = FeedPostData(
                postId,
                interestId,
                likeCount,
                notLikeCount,
                rating,
                postType,
                moderationStatus,
                draft,
                comments,
                createdAt,
                readMore,
                false,
                false,
                shows
            )


            val feedAuthorUserId = feedUserJson.getLong("id")
            val feedAuthorUserLogin = feedUserJson.getString("username")
            // sex arrives as an integer id and is mapped through Gender.fromId.
            val feedAuthorUserGender = Gender.fromId(feedUserJson.getInteger("sex"))

            val feedAuthorUserData = FeedUserData(
                feedAuthorUserId,
                feedAuthorUserLogin,
                feedAuthorUserGender
            )

            val feedShortContentData = getShortContentData(feedShortContentJson)

            // Stores the constructor's zero-based page, not the value sent to the server. For
            // example, the third entry of page 2 gets page 2 and index 2.
            feedsList.add(FeedListData(feedPostData, feedAuthorUserData, feedShortContentData, page, i))
        }

        feeds = feedsList
    }


    /**
     * Always copies the body_text strings. It includes a media object only when the nested
     * "object" has a "type" key; without that key, the result is text only.
     */
    private fun getShortContentData(shortContent: SafeJsonObject): FeedShortContent {
        val textList = mutableListOf<String>()
        val textJsArray = shortContent.getStringArray("body_text")
        textList.addAll(textJsArray)

        val obj = shortContent.getJsonObject("object")

        if (!obj.hasName("type")) {
            return FeedShortContent(textList)
        } else {
            // Holds the large and small preview dimensions that are passed into
            // ImgContentPreviewSize.
            val size = obj.getJsonObject("size")

            // Positional arguments follow FeedShortContentObject's constructor order: image, mp4,
            // gif and webm sources, preview size, parsed type, then utube.
            val contentObject = FeedShortContentObject(
                obj.getString("img"),
                obj.getString("mp4"),
                obj.getString("gif"),
                obj.getString("webm"),
                ImgContentPreviewSize(
                    size.getInteger("width_lg"),
                    size.getInteger("height_lg"),
                    size.getInteger("width_sm"),
                    size.getInteger("height_sm")
                ),
                ShortContentType.parse(obj.getString("type")),
                obj.getString("utube")
            )

            return FeedShortContent(textList, contentObject)
        }
    }

    /**
     * value is the exact string sent as search[type].
     */
    enum class SearchType(val value: String) {
        ALL("all"),
        SELF("self"),
        BEST("best"),
        FAVORITES_AUTHORS("favorites_authors"),
        FAVORITES_POSTS("favorites_posts")
    }

    enum class SearchPeriod(val value: String) {
        HALF_DAY("half_day"),
        DAY("day"),
        WEEK("week"),
        MONTH("month");

        companion object {
            /**
             * The inverse of value. Any string not listed, such as "year", throws
             * IllegalStateException instead of returning null.
             */
            fun parse(searchPeriod: String): SearchPeriod {
                return when (searchPeriod) {
                    "half_day" -> SearchPeriod.HALF_DAY
                    "day" -> SearchPeriod.DAY
                    "week" -> SearchPeriod.WEEK
                    "month" -> SearchPeriod.MONTH
                    else -> throw IllegalStateException("no such type")
                }
            }
        }
    }
}
