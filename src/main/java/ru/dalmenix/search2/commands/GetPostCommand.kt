/*
 * Loads a single feed post from /feeds/feeds/{postId} and assembles a PostData from three parts of
 * the reply: the post fields, its author and its list of content blocks. parseResponse builds
 * FeedPostData, FeedUserData and the content list in that order, stores the result in post, and
 * then asks the image loader to cache every block's image. Because post is lateinit, reading it
 * before parseResponse has finished throws.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.image_loader.ImageLoader
import app.links.ServiceDelegate
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.PostModeratedStatus
import ru.dalmenix.search2.data.feed.FeedPostData
import ru.dalmenix.search2.data.feed.FeedUserData
import ru.dalmenix.search2.data.feed.post.PostContent
import ru.dalmenix.structures.feed.post.PostContentType
import ru.dalmenix.search2.data.feed.post.PostData
import ru.dalmenix.structures.feed.post.PostType
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject
import ru.dalmenix.search2.data.feed.shortcontent.ImgContentPreviewSize
import ru.dalmenix.structures.feed.shortcontent.ShortContentType

class GetPostCommand(private val postId : Long) : TaborCommand {
    lateinit var post: PostData

    /**
     * The loader is obtained through ServiceDelegate by its class rather than passed in through
     * the constructor.
     */
    private val imageLoader: ImageLoader by ServiceDelegate(ImageLoader::class.java)

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()

        request.path = "/feeds/feeds/$postId"

        return request
    }

    /**
     * The comparison ignores case, so "yes" and "YES" give true, while null, "no" or any other
     * text give false.
     */
    private fun parseBoolean(value : String?) : Boolean {
        return value != null && value.equals("yes", true)
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val mainJson = SafeJsonObject(response?.body)
        val postJson = mainJson.getJsonObject("post")
        val userJson = mainJson.getJsonObject("user")
        val shortContent = mainJson.getJsonArray("content")
        // The vote is a plain string. "like" sets the first of the two vote flags passed to
        // FeedPostData, "nolike" sets the second, and any other value leaves both false.
        val voteJson = mainJson.getString("vote")

        // The extended wrapper is used only to read putdate as a date-time; every other field
        // comes from the plain object.
        val neoPostJson = SafeJsonObjectExtended(postJson)
        val postContent = FeedPostData(
                postJson.getInteger("id"),
                postJson.getInteger("interest_id"),
                postJson.getInteger("total_like_count"),
                postJson.getInteger("total_nolike_count"),
                postJson.getInteger("rating"),
                PostType.parse(postJson.getString("post_type")),
                PostModeratedStatus.parse(postJson.getString("moderated")),
                parseBoolean(postJson.getString("draft")),
                postJson.getInteger("comment_count"),
                neoPostJson.dateTime("putdate"),
                parseBoolean(postJson.getString("read_more")),
                voteJson == "like",
                voteJson == "nolike",
                postJson.getInteger("total_shows")
        )

        val userPostData = FeedUserData(
                userJson.getLong("id"),
                userJson.getString("username"),
                Gender.fromId(userJson.getInteger("sex")),
                userJson.getString("avatar_url")
        )

        val content = getContentData(shortContent)

        this.post = PostData(postContent, userPostData, content)

        loadImages()
    }

    private fun getContentData(shortContent: SafeJsonArray): List<PostContent> {
        val itemsResult = mutableListOf<PostContent>()

        for (i in 0 until shortContent.length()) {
            val postJson = shortContent.getJsonObject(i)
            val typeVal = PostContentType.parse(postJson.getString("type"))
            val id = postJson.getLong("id")

            // This when is used as an expression with no else branch, so its four cases must cover
            // every PostContentType value.
            val obtained: PostContent = when (typeVal) {
                PostContentType.TEXT -> PostContent.forText(id, typeVal, postJson.getString("text"))
                PostContentType.PHOTO -> PostContent.forImage(id, typeVal, postJson.getString("img"))
                // GIF blocks carry an object under img rather than a string, so they go through
                // parseVideo, which reads the file variants and sizes.
                PostContentType.GIF -> parseVideo(id, typeVal, postJson.getJsonObject("img"))
                PostContentType.VIDEO -> PostContent.forVideo(id, typeVal, postJson.getString("utube"), postJson.getString("img"))
            }

            itemsResult.add(obtained)
        }

        return itemsResult
    }

    /**
     * Reads the img, mp4, gif and webm strings, plus the large and small preview width and height
     * from the nested size object, and wraps them in a GIF content block. The last
     * FeedShortContentObject argument is passed as null.
     */
    private fun parseVideo(id: Long, type: PostContentType, element: SafeJsonObject) : PostContent {
        val sizeJson = element.getJsonObject("size")

        val size = FeedShortContentObject(element.getString("img"),
                element.getString("mp4"),
                element.getString("gif"),
                element.getString("webm"),
                ImgContentPreviewSize(sizeJson.getInteger("width_lg"),
                        sizeJson.getInteger("height_lg"),
                        sizeJson.getInteger("width_sm"),
                        sizeJson.getInteger("height_sm")
                ),
                element.getString("type").let { ShortContentType.parse(it) },
                null
        )

        return PostContent.forGif(id, type, size)
    }

    /**
     * Runs after post is set and hands each content block's img value to loadImageToCache in list
     * order.
     */
    private fun loadImages() {
        if (post.content.isEmpty())
            return

        for (i in post.content.indices) {
            imageLoader.loadImageToCache(post.content[i].img)
        }
    }
}
