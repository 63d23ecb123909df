/*
 * Builds one page of a profile's albums from the local PHOTO_ALBUMS table, turning each row into
 * album data keyed by its page number for the paging library.
 */
package albums

import ru.dalmenix.search2.common.TaborPageDataSource
import ru.dalmenix.search2.dao.BlobSerializer
import ru.dalmenix.search2.dao.PhotoDataRepository
import ru.dalmenix.search2.data.PhotoAlbumData

class AlbumPageSource(
    private val repository: PhotoDataRepository,
    private val profileId: Long
) : TaborPageDataSource() {
    override fun getKeyForItem(item: Any): Int {
        return (item as PhotoAlbumData).page
    }

    override suspend fun fetchPage(page: Int): List<PhotoAlbumData>? {
        // Locks on the database object so the query and cursor reads run exclusively against other
        // code locking it.
        return synchronized(repository.database) {
            val cursor = repository.query(
                "SELECT PAGE, POSITION, ID, DATA FROM PHOTO_ALBUMS WHERE PROFILE_ID = ? AND PAGE = ? ORDER BY PAGE, POSITION",
                    profileId.toString(),
                page.toString()
            )
            val list = mutableListOf<PhotoAlbumData>()
            while (cursor.moveToNext()) {
                val item = PhotoAlbumData()
                item.page = cursor.getInt(0)
                item.position = cursor.getInt(1)
                item.id = cursor.getLong(2)
                // A null blob or null result falls back to an empty album info, so rows never
                // carry null info.
                item.photoAlbumInfo = BlobSerializer.deserialize(cursor.getBlob(3)) as PhotoAlbumData.PhotoAlbumInfo? ?: PhotoAlbumData.PhotoAlbumInfo()
                // The profile data is looked up again for every row of the page.
                item.profileData = repository.profileDataRepository.getProfileData(profileId)
                list.add(item)
            }
            // The rows are already copied into the list before the cursor is closed.
            cursor.close()
            list
        }
    }
}
