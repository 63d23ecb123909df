/*
 * Pages one profile's photo album out of the local database by row position. getInitialKey counts
 * the album's rows. loadRange fetches a slice ordered by page and then position, and rebuilds each
 * PhotoData from the joined PHOTOS and PHOTO_INFO rows. Both lock on repository.database, so their
 * queries never interleave with each other or with other code that synchronizes on that object.
 */
package photos.paging

import ru.dalmenix.search2.common.PositionalPagingSource
import ru.dalmenix.search2.dao.BaseDao
import ru.dalmenix.search2.dao.PhotoDataRepository
import ru.dalmenix.structures.PhotoData

class PhotoPagingSource(private val repository: PhotoDataRepository, private val profileId: Long, private val photoAlbumId: Long) :
    PositionalPagingSource<PhotoData>() {

    override suspend fun getInitialKey(): Int {
        return synchronized(repository.database) {
            val c = repository.query(
                "SELECT COUNT(*) FROM PHOTOS WHERE PHOTOS.PROFILE_ID = ? AND PHOTOS.PHOTO_ALBUM_ID = ?",
                profileId.toString(),
                photoAlbumId.toString()
            )
            // An empty cursor yields 0, so an album with no stored photos gives key 0.
            val count = if (c.moveToNext()) c.getInt(0) else 0
            c.close()
            count
        }
    }

    override suspend fun loadRange(limit: Int, offset: Int): List<PhotoData> =
        synchronized(repository.database) {
            // Rows are numbered across pages: limit 20 with offset 40 returns the 41st to 60th
            // photos in PAGE, POSITION order.
            ArrayList<PhotoData>().also { res ->
                val c = repository.query(
                    "SELECT PHOTOS.PAGE, PHOTOS.POSITION, PHOTOS.ID, PHOTO_INFO.DATA, PHOTO_INFO.IS_PRIMARY FROM " +
                            "PHOTOS JOIN PHOTO_INFO ON " +
                            "PHOTO_INFO.ID = PHOTOS.ID AND PHOTO_INFO.PHOTO_ALBUM_ID = PHOTOS.PHOTO_ALBUM_ID AND PHOTO_INFO.PROFILE_ID = PHOTOS.PROFILE_ID WHERE " +
                            "PHOTOS.PROFILE_ID = ? AND PHOTOS.PHOTO_ALBUM_ID = ? " +
                            "ORDER BY PHOTOS.PAGE, PHOTOS.POSITION " +
                            "LIMIT ? OFFSET ?",
                    profileId.toString(),
                    photoAlbumId.toString(),
                    limit.toString(),
                    offset.toString()
                )
                while (c.moveToNext()) {
                    val pd = PhotoData()
                    pd.page = c.getInt(0)
                    pd.position = c.getInt(1)
                    pd.id = c.getLong(2)
                    // A blob that deserializes to null becomes an empty PhotoInfo, so photoInfo is
                    // never left null.
                    val ph = BaseDao.deserialize(c.getBlob(3)) as PhotoData.PhotoInfo?
                        ?: PhotoData.PhotoInfo()
                    pd.photoInfo = ph
                    // Only a stored 1 counts as primary; 0 or any other number gives false.
                    ph.isPrimary = c.getInt(4) == 1
                    pd.photoAlbumData = repository.getPhotoAlbumData(photoAlbumId)
                    pd.profileData = repository.profilesDao.getProfileData(profileId)
                    res.add(pd)
                }
                c.close()
            }
        }
}
