package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * The photo albums stored in PHOTO_ALBUMS (page, position, id, owner and the serialized album
 * info), each returned with its owner's stored profile.
 */
class PhotoDataRepository(
    database: DatabaseManager,
    private val profileDao: ProfileDao,
    @Suppress("unused") sharedData: SharedDataService
) : BaseDao(database) {

    /** Reads and writes the albums of one profile. */
    val albumsDataSource = AlbumsDataSource()

    /**
     * The stored album with [albumId], whoever owns it. Never null: without a stored row the album
     * has only its id, default info and the profile with id 0.
     */
    fun getAlbum(albumId: Long): PhotoAlbumData = synchronized(database) {
        query("SELECT PAGE, POSITION, PROFILE_ID, DATA FROM PHOTO_ALBUMS WHERE ID = ?", albumId.toString()).use { cursor ->
            if (cursor.moveToNext()) readAlbum(albumId, cursor) else emptyAlbum(albumId, 0L)
        }
    }

    private fun emptyAlbum(albumId: Long, profileId: Long): PhotoAlbumData =
        PhotoAlbumData(albumId).also { it.profileData = profileDao.getProfile(profileId) }

    /** Reads page, position, owner and info from columns 0 to 3. */
    private fun readAlbum(albumId: Long, cursor: SafeCursor): PhotoAlbumData {
        val album = PhotoAlbumData(albumId)
        album.page = cursor.getInt(0)
        album.position = cursor.getInt(1)
        album.profileData = profileDao.getProfile(cursor.getLong(2))
        // Info that can't be read back keeps the defaults.
        deserialize<PhotoAlbumData.PhotoAlbumInfo>(cursor.getBlob(3))?.let { album.photoAlbumInfo = it }
        return album
    }

    inner class AlbumsDataSource {
        /**
         * The album [albumId] of [profileId]. Never null: without a stored row the album has only
         * its id, default info and the owner's stored profile.
         */
        fun getAlbumData(profileId: Long, albumId: Long): PhotoAlbumData = synchronized(database) {
            query(
                "SELECT PAGE, POSITION, PROFILE_ID, DATA FROM PHOTO_ALBUMS WHERE PROFILE_ID = ? AND ID = ?",
                profileId.toString(), albumId.toString()
            ).use { cursor ->
                if (cursor.moveToNext()) readAlbum(albumId, cursor) else emptyAlbum(albumId, profileId)
            }
        }

        /** Stores [albums] of [profileId] at their page and position, in one transaction. */
        fun update(profileId: Long, albums: List<PhotoAlbumData>) {
            synchronized(database) {
                val transaction = beginTransaction()
                for (album in albums) {
                    transaction.execute(
                        "INSERT OR REPLACE INTO PHOTO_ALBUMS(PAGE, POSITION, ID, PROFILE_ID, DATA) VALUES(?, ?, ?, ?, ?)",
                        album.page.toString(), album.position.toString(), album.id.toString(),
                        profileId.toString(), serialize(album.photoAlbumInfo)
                    )
                }
                transaction.close()
            }
        }
    }
}
