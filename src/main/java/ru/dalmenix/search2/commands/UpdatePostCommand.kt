/*
 * Builds a PUT request that updates feed post postId, and sends its type, an optional interest id
 * and an optional list of content items. The content list is turned by hand into a JSON array
 * string and sent under "full_content". Content items are Parcelable, so they can be passed
 * between Android components and read back. Outside a parcel they are built only through the
 * companion factories, because the main constructor is private.
 */
package ru.dalmenix.search2.commands

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject
import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.feed.post.PostContentType
import ru.dalmenix.structures.feed.post.PostType

class UpdatePostCommand(private val postId:Long, private val postType: PostType, private val content:List<Content>?, private val interestId : Int?) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setMethod("PUT")
        request.setPath("/feeds/feeds/$postId")

        val jsonObject = SafeJsonObject()
        // A null interestId leaves "interest_id" out of the body entirely.
        if ( interestId != null )
            jsonObject.setInteger("interest_id", interestId)
        jsonObject.setInteger("post_type", postType.intType)

        // A null list leaves "full_content" out, while an empty list sends the string "[]".
        if ( content != null)
            jsonObject.setString("full_content", generateFullContent(content))

        // Every update is sent with draft set to 0.
        jsonObject.setInteger("draft", 0)
        request.setBody(jsonObject.toBytes())
        return request
    }

    /**
     * Builds the JSON text item by item, for example [ofText("hi"), ofPhoto(5)] gives [{"type":
     * "text", "value": "hi"},{"type": "photo", "photo_id": "5"}], with the photo id sent as a
     * quoted string.
     */
    private fun generateFullContent(content: List<Content>):String {
        val stringBuilder = StringBuilder("[")
        var i = 0
        val size = content.size
        // The do-while runs its body at least once, so without this check an empty list would
        // throw on content[0].
        if ( size > 0) {
            do {
                val item = content[i]
                when {
                    // TEXT items must carry text, or !! throws; the text goes in as a quoted JSON
                    // string, with quotes, backslashes and control characters escaped.
                    item.postContentType == PostContentType.TEXT -> stringBuilder.append("{\"type\": \"text\", \"value\": " + JSONObject.quote(item.text!!) + "}")
                    item.postContentType == PostContentType.PHOTO -> stringBuilder.append("{\"type\": \"photo\", \"photo_id\": \"" + item.photoId + "\"}")
                    item.postContentType == PostContentType.GIF -> stringBuilder.append("{\"type\": \"gif\", \"photo_id\": \"" + item.photoId + "\"}")
                    item.postContentType == PostContentType.VIDEO -> stringBuilder.append("{\"type\": \"video\", \"photo_id\": \"" + item.photoId + "\"}")
                }
                // A comma goes after every item except the last one.
                if ( i < content.size-1 ) {
                    stringBuilder.append(",")
                }
                i++
            } while(i < size)
        }
        stringBuilder.append("]")
        return stringBuilder.toString()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val jsonObject = SafeJsonObject(response?.body)
        @Suppress("UNUSED_VARIABLE")
        val status = jsonObject.getString("status")

    }

    class Content private constructor (val postContentType : PostContentType, val  photoId: Long?, val text:String? = null) : Parcelable {
        /**
         * Reads the fields in the same order that writeToParcel writes them, and the two must stay
         * in step.
         */
        constructor(parcel: Parcel) : this(
            PostContentType.parse(parcel.readString()),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(postContentType.toString())
            // writeValue is used so that a null photoId survives the round trip, which writeLong
            // could not carry.
            parcel.writeValue(photoId)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                return Content(parcel)
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }

            /**
             * Text items carry no photo id, and media items carry no text.
             */
            fun ofText(text:String) : Content {
                return Content(PostContentType.TEXT, null, text)
            }

            fun ofPhoto(photoId: Long) : Content {
                return Content(PostContentType.PHOTO, photoId)
            }

            fun ofVideo(photoId: Long) : Content {
                return Content(PostContentType.VIDEO, photoId)
            }
        }
    }

}
