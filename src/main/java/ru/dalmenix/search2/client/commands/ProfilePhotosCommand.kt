/*
 * Builds a GET request for one user's photo list, filtered by status and capped by limit, then
 * fills photos from the answer's photos array in the server's order. The photos list is only
 * meaningful after parseResponse has run.
 */
package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.ProfilePhotoData

/**
 * The first [limit] photos of [userId]'s profile that have the [status].
 *
 * GET /photos/lists?user_id=42&status=confirmed&limit=6 → {"photos":[{"id":7,"url":"…"}]}
 */
class ProfilePhotosCommand(
    private val userId: Long,
    private val status: StatusType,
    private val limit: Int
) : TaborCommand {

    val photos = ArrayList<ProfilePhotoData>()

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/photos/lists"
        setQueryParameter("user_id", userId.toString())
        setQueryParameter("status", status.name.lowercase())
        setQueryParameter("limit", limit.toString())
        setQueryParameter("require[photos]", "true")
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // A null response throws at the non-null assertion before any photo is read.
        val items = SafeJsonObject(response!!.body).getJsonArray("photos")
        for (i in 0 until items.length()) {
            val photo = items.getJsonObject(i)
            // Each entry keeps only its id and url; any other fields in the photo object are
            // ignored.
            photos.add(ProfilePhotoData(photo.getLong("id"), photo.getString("url")))
        }
    }
}
