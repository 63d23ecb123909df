/*
 * Fetches one photo of a profile together with its neighbouring photos and parses the JSON reply
 * with a streaming JsonReader. makeRequest builds the query, and parseResponse fills the public
 * fields currPhoto, prevPhoto, nextPhoto and count. Those fields keep their defaults until
 * parseResponse has run, so callers should read them only after that. Each photo object goes
 * through readPhotoJson, which maps known keys onto a mutable Photo and skips the rest.
 */
package ru.dalmenix.search2.client.commands

import android.util.JsonReader
import android.util.JsonToken

import http.TaborHttpRequestFactory

import java.io.ByteArrayInputStream
import java.io.InputStreamReader

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.enums.PhotoBlockAppealDecision
import ru.dalmenix.search2.data.enums.PhotoBlockReason
import ru.dalmenix.search2.data.enums.PhotoStatus

class PhotosConnectedCommand(
    private val profileId: Long,
    private val photoId: Long,
    private val albumId: Long,
    private val password: String?
) : TaborCommand {
    /**
     * Stays null if the response has no "photo" key.
     */
    var currPhoto: Photo? = null
    var prevPhoto: List<Photo> = emptyList()
    var nextPhoto: List<Photo> = emptyList()
    var count = 0

    /**
     * Expects exactly the "yyyy-MM-dd" pattern; Joda's parse throws IllegalArgumentException on
     * text that does not match, and that aborts the whole parse.
     */
    private fun dateFromString(name: String): LocalDate {
        val string: String = name
        val formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        return LocalDate.parse(string, formatter)
    }

    /**
     * Matching is exact and case-sensitive, so any other value, including an unknown or misspelled
     * one, becomes Confirmed.
     */
    private fun photoStatusFromString(name: String): PhotoStatus {
        return when (name) {
            "oncheck" -> PhotoStatus.OnCheck
            "blocked" -> PhotoStatus.Blocked
            else -> PhotoStatus.Confirmed
        }
    }

    /**
     * The reader must sit at the start of a JSON array; the whole array is consumed, and an empty
     * array yields an empty list.
     */
    private fun readPhotoArrayJson(reader: JsonReader): List<Photo> {
        val result = mutableListOf<Photo>()
        reader.beginArray()
        while (reader.hasNext()) {
            result.add(readPhotoJson(reader))
        }
        reader.endArray()
        return result
    }

    /**
     * The reader must sit at the start of an object; when this returns, the object's closing brace
     * has been consumed, so a caller can read the next sibling.
     */
    private fun readPhotoJson(reader: JsonReader): Photo {
        val result = Photo()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "rating" -> {
                    // Every key uses this null guard: a JSON null is consumed with skipValue so
                    // the reader stays aligned, and the field keeps its Photo default.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.rating = reader.nextInt()
                    }
                }
                "status" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        val name = reader.nextString()
                        // A non-null but unknown status string still produces Confirmed, not the
                        // default of an absent key by a different route.
                        result.status = photoStatusFromString(name)
                    }
                }
                "like_count" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.likeCount = reader.nextInt()
                    }
                }
                "block_reason" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.blockReason = SafeJsonObjectExtended.nameToBlockReason(reader.nextString())
                    }
                }
                "putdate" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        // Only the non-null path parses; an absent or null putdate leaves the
                        // LocalDate.now() taken when the Photo was built.
                        result.putDate = dateFromString(reader.nextString())
                    }
                }
                "comment_blocked" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.isCommentsBlocked = reader.nextBoolean()
                    }
                }
                "primary_photo" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.isPrimary = reader.nextBoolean()
                    }
                }
                "id" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.id = reader.nextLong()
                    }
                }
                "url" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        // The URL string is handed to Avatar as is; no check of it is made here.
                        result.photo = Avatar(reader.nextString())
                    }
                }
                "comments_count" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.commentsCount = reader.nextInt()
                    }
                }
                "title" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.title = reader.nextString()
                    }
                }
                "is_liked" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.isLiked = reader.nextBoolean()
                    }
                }
                "is_wowed" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.isWowed = reader.nextBoolean()
                    }
                }
                "block_appeal_decision" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.blockAppealDecision = SafeJsonObjectExtended.nameToBlockAppealDecision(reader.nextString())
                    }
                }
                "votes_count" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.votesCount = reader.nextInt()
                    }
                }
                "wow_count" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                    } else {
                        result.wowCount = reader.nextInt()
                    }
                }
                else -> reader.skipValue()
            }
        }
        // Requires that all values were consumed; it fails if any branch above left a token
        // unread.
        reader.endObject()
        return result
    }

    /**
     * Asks for at most one previous and one next photo, plus the total count.
     */
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequestFactory.createRequest("/photos/connected")
        request.setQueryParameter("user_id", profileId.toString())
        request.setQueryParameter("photo_id", photoId.toString())
        request.setQueryParameter("previous_limit", "1")
        request.setQueryParameter("next_limit", "1")
        request.setQueryParameter("require[count]", "true")
        request.setQueryParameter("require[new_votes]", "true")

        // The password parameter is sent only when one was given.
        password?.let {
            request.setQueryParameter("password", it)
        }
        // An albumId of 0 sends no album_id, leaving the scope to the server.
        if (albumId != 0L) {
            request.setQueryParameter("album_id", albumId.toString())
        }
        return request
    }

    /**
     * Decodes the whole body as UTF-8. Top-level keys may arrive in any order, and a missing key
     * leaves its field untouched. Unlike the fields inside a photo, count, photo and the two
     * arrays have no null guard, so each of them that is present must have its expected JSON type
     * or the reader throws.
     */
    override fun parseResponse(response: TaborHttpResponse) {
        val reader = JsonReader(InputStreamReader(ByteArrayInputStream(response.body), "UTF-8"))
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "count" -> count = reader.nextInt()
                "photo" -> currPhoto = readPhotoJson(reader)
                "next_photos" -> nextPhoto = readPhotoArrayJson(reader)
                "previous_photos" -> prevPhoto = readPhotoArrayJson(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
    }

    /**
     * Every property has a default so readPhotoJson can start empty and set only the keys present.
     * putDate defaults to the current date at construction, and the two block fields stay null
     * unless the server sends them.
     */
    data class Photo(
        var id: Long = 0L,
        var photo: Avatar = Avatar(),
        var rating: Int = 0,
        var isLiked: Boolean = false,
        var isWowed: Boolean = false,
        var likeCount: Int = 0,
        var wowCount: Int = 0,
        var votesCount: Int = 0,
        var commentsCount: Int = 0,
        var title: String = "",
        var status: PhotoStatus = PhotoStatus.Confirmed,
        var putDate: LocalDate = LocalDate.now(),
        var isCommentsBlocked: Boolean = false,
        var isPrimary: Boolean = false,
        var blockReason: PhotoBlockReason? = null,
        var blockAppealDecision: PhotoBlockAppealDecision? = null,
    )
}
