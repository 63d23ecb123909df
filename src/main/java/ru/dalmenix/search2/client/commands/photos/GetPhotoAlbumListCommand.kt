/*
 * Turns one page of a profile's albums into PhotoAlbumData rows. makeRequest builds a GET with the
 * profile, page and counter query parameters. parseResponse reads the answer's items in order,
 * appends one row per item to list, and then stores the server's page count. getList and
 * getPagesCount carry data only after parseResponse has run. Parsing a second answer on the same
 * instance adds its rows after the old ones.
 */
package ru.dalmenix.search2.client.commands.photos

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborPaginationCommand
import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus

/**
 * Loads one page of the albums of [profileId] (the first page is 0), each with its title, status,
 * photo count, date and preview; page and position place it in the cached list. The album path and
 * status words are the ones [CreatePhotoAlbumCommand] sends.
 */
class GetPhotoAlbumListCommand(
    private val profileId: Long,
    private val page: Int
) : TaborPaginationCommand<PhotoAlbumData> {

    /**
     * Parsing only appends.
     */
    val list = ArrayList<PhotoAlbumData>()

    /**
     * Stays 0 until a response is parsed.
     */
    private var pagesCount = 0

    override fun getList(): List<PhotoAlbumData> = list

    override fun getPagesCount(): Int = pagesCount

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/photos/albums"
        request.setQueryParameter("profile_id", profileId.toString())
        // The server counts pages from 1, so page 0 goes out as page=1 and page 2 as page=3.
        request.setQueryParameter("page", (page + 1).toString())
        request.setQueryParameter("require[counter]", "true")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        val items = json.getJsonArray("items")
        // An empty items array appends nothing, but the page count is still read afterwards.
        for (position in 0 until items.length()) {
            val album = items.getJsonObject(position)
            val extended = SafeJsonObjectExtended(album)
            val data = PhotoAlbumData(album.getLong("id"))
            data.page = page
            data.position = position
            data.profileData.id = profileId
            data.photoAlbumInfo.title = album.getString("title")
            // Any status other than private or friends, an empty one included, becomes Public.
            data.photoAlbumInfo.status = when (album.getString("status")) {
                "private" -> PhotoAlbumStatus.Private
                "friends" -> PhotoAlbumStatus.Friends
                else -> PhotoAlbumStatus.Public
            }
            data.photoAlbumInfo.photosCount = album.getInteger("photos_count")
            data.photoAlbumInfo.putDate = extended.date("putdate")
            data.photoAlbumInfo.preview = extended.avatar("preview")
            list.add(data)
        }
        pagesCount = json.getJsonObject("counter").getInteger("page_count")
    }
}
