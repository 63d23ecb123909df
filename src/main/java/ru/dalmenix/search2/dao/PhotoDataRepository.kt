package ru.dalmenix.search2.dao

import androidx.lifecycle.LiveData
import ru.dalmenix.search2.common.PositionalPagingSource
import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.structures.PhotoData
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

    /** Stores [album] under its own id and owner, keeping its page and position. */
    fun saveAlbum(album: PhotoAlbumData) {
        synchronized(database) {
            execute(
                "INSERT OR REPLACE INTO PHOTO_ALBUMS(PAGE, POSITION, ID, PROFILE_ID, DATA) VALUES(?, ?, ?, ?, ?)",
                album.page.toString(), album.position.toString(), album.id.toString(),
                album.profileData.id.toString(), serialize(album.photoAlbumInfo)
            )
        }
        notifyChanges()
    }

    /** Same as [saveAlbum]: the row is replaced as a whole. */
    fun updateAlbum(album: PhotoAlbumData) = saveAlbum(album)

    /**
     * The stored photo [photoId] of album [albumId] (0: the main photos), with its owner and album.
     * Without a stored row the photo has only its id, its album and default info.
     */
    fun getOrCreatePhoto(photoId: Long, albumId: Long): PhotoData = synchronized(database) {
        val photo = PhotoData()
        photo.id = photoId
        photo.photoAlbumData = if (albumId != 0L) getAlbum(albumId) else PhotoAlbumData(0L)
        query(
            "SELECT PROFILE_ID, DATA FROM PHOTO_INFO WHERE ID = ? AND PHOTO_ALBUM_ID = ?",
            photoId.toString(), albumId.toString()
        ).use { cursor ->
            if (cursor.moveToNext()) {
                photo.profileData = profileDao.getProfile(cursor.getLong(0))
                deserialize<PhotoData.PhotoInfo>(cursor.getBlob(1))?.let { photo.photoInfo = it }
            }
        }
        photo
    }

    /**
     * The stored photo [photoId] of [profileId], in whichever album it is stored. Without a stored
     * row it is taken as one of the profile's main photos (album 0) with default info.
     */
    fun getPhotoData(profileId: Long, photoId: Long): PhotoData = synchronized(database) {
        val albumId = query(
            "SELECT PHOTO_ALBUM_ID FROM PHOTO_INFO WHERE PROFILE_ID = ? AND ID = ?",
            profileId.toString(), photoId.toString()
        ).use { cursor -> if (cursor.moveToNext()) cursor.getLong(0) else 0L }
        getOrCreatePhoto(photoId, albumId).also { it.profileData = profileDao.getProfile(profileId) }
    }

    /**
     * Writes [photo]'s info into PHOTO_INFO under its id, owner and album; the row is made first
     * when missing, and columns the info does not hold keep their stored values.
     */
    fun savePhoto(photo: PhotoData) {
        val info = photo.photoInfo
        val profileId = photo.profileData.id.toString()
        val photoId = photo.id.toString()
        val albumId = photo.photoAlbumData.id.toString()
        synchronized(database) {
            val transaction = beginTransaction()
            transaction.execute(
                "INSERT OR IGNORE INTO PHOTO_INFO(ID, PROFILE_ID, PHOTO_ALBUM_ID) VALUES(?, ?, ?)",
                photoId, profileId, albumId
            )
            transaction.execute(
                "UPDATE PHOTO_INFO SET DATA = ?, IS_PRIMARY = ?, URL = ?, TITLE = ?, RATING = ?, IS_LIKED = ?, IS_WOW = ?," +
                    " VOTES_COUNT = ?, COMMENTS_COUNT = ?, PUT_DATE = ?, COMMENT_BLOCKED = ?, STATUS = ?, BLOCK_REASON = ?," +
                    " BLOCK_APPEAL_DECISION = ?, UPDATED_AT = ? WHERE ID = ? AND PROFILE_ID = ? AND PHOTO_ALBUM_ID = ?",
                serialize(info), if (info.isPrimary) 1 else 0, info.photo.url(), info.title, info.rating,
                if (info.vote == 1) 1 else 0, if (info.vote == 5) 1 else 0, info.votesCount, info.commentsCount,
                info.putDate.toDateTimeAtStartOfDay().millis, if (info.commentBlocked) 1 else 0, info.status.ordinal,
                info.blockReason?.ordinal ?: -1, info.blockAppealDecision?.ordinal ?: -1, System.currentTimeMillis(),
                photoId, profileId, albumId
            )
            transaction.close()
        }
        notifyChanges()
    }

    /** Writes each of [photos] as [savePhoto] does. */
    fun savePhotos(photos: List<PhotoData>) {
        photos.forEach { savePhoto(it) }
    }

    /**
     * Stores [photos] of album [albumId] (0: the main photos) of [profileId] at their page and
     * position, replacing what was stored for those pages, with their info as [savePhoto] writes it.
     */
    fun savePhotosPages(profileId: Long, albumId: Long, photos: List<PhotoData>) {
        synchronized(database) {
            val transaction = beginTransaction()
            for (page in photos.map { it.page }.distinct()) {
                transaction.execute(
                    "DELETE FROM PHOTOS WHERE PAGE = ? AND PROFILE_ID = ? AND PHOTO_ALBUM_ID = ?",
                    page.toString(), profileId.toString(), albumId.toString()
                )
            }
            for (photo in photos) {
                transaction.execute(
                    "INSERT OR REPLACE INTO PHOTOS(PAGE, POSITION, ID, PROFILE_ID, PHOTO_ALBUM_ID) VALUES(?, ?, ?, ?, ?)",
                    photo.page.toString(), photo.position.toString(), photo.id.toString(),
                    profileId.toString(), albumId.toString()
                )
            }
            transaction.close()
        }
        for (photo in photos) {
            photo.profileData = profileDao.getProfile(profileId)
            photo.photoAlbumData = PhotoAlbumData(albumId)
            savePhoto(photo)
        }
        notifyChanges()
    }

    /** Tells the listeners of photos, photo info and albums that stored rows have changed. */
    fun notifyChanges() {
        database.notifyKeyListeners("PHOTOS")
        database.notifyKeyListeners("PHOTO_INFO")
        database.notifyKeyListeners("PHOTO_ALBUMS")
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

        /**
         * The album [albumId] of [profileId] as [getAlbumData] reads it, sent again after each
         * change of the albums table while the LiveData has observers.
         */
        fun getAlbumLiveData(profileId: Long, albumId: Long): LiveData<PhotoAlbumData> =
            object : LiveData<PhotoAlbumData>() {
                private val listener = DatabaseManager.KeyListener2 { postValue(getAlbumData(profileId, albumId)) }

                override fun onActive() {
                    database.addKeyListener("PHOTO_ALBUMS", listener)
                    postValue(getAlbumData(profileId, albumId))
                }

                override fun onInactive() {
                    database.removeKeyListener("PHOTO_ALBUMS", listener)
                }
            }

        /** Removes every stored album of [profileId]. */
        fun clear(profileId: Long) {
            synchronized(database) {
                execute("DELETE FROM PHOTO_ALBUMS WHERE PROFILE_ID = ?", profileId.toString())
            }
            database.notifyKeyListeners("PHOTO_ALBUMS")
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

    /**
     * The stored albums of [profileId] in page and position order; a change of the albums table
     * invalidates the source.
     */
    inner class AlbumsPagingSource(private val profileId: Long) : PositionalPagingSource<PhotoAlbumData>() {
        init {
            val listener = DatabaseManager.KeyListener2 { invalidate() }
            database.addKeyListener("PHOTO_ALBUMS", listener)
            registerInvalidatedCallback { database.removeKeyListener("PHOTO_ALBUMS", listener) }
        }

        override suspend fun getInitialKey(): Int = synchronized(database) {
            query("SELECT COUNT(*) FROM PHOTO_ALBUMS WHERE PROFILE_ID = ?", profileId.toString()).use { cursor ->
                if (cursor.moveToNext()) cursor.getInt(0) else 0
            }
        }

        override suspend fun loadRange(count: Int, startIndex: Int): List<PhotoAlbumData> = synchronized(database) {
            query(
                "SELECT PAGE, POSITION, PROFILE_ID, DATA, ID FROM PHOTO_ALBUMS WHERE PROFILE_ID = ?" +
                    " ORDER BY PAGE, POSITION LIMIT ? OFFSET ?",
                profileId.toString(), count.toString(), startIndex.toString()
            ).use { cursor ->
                val albums = ArrayList<PhotoAlbumData>()
                while (cursor.moveToNext()) {
                    albums.add(readAlbum(cursor.getLong(4), cursor))
                }
                albums
            }
        }
    }

    /**
     * The stored photos of album [albumId] (0: the main photos) of [profileId] in page and
     * position order, each with its stored info; a change of the photos or photo info tables
     * invalidates the source. The album column of PHOTOS has no type, and writers store the id as
     * text or as a number, so it is compared as a number.
     */
    inner class PhotosPagingSource(
        private val profileId: Long,
        private val albumId: Long
    ) : PositionalPagingSource<PhotoData>() {
        init {
            val listener = DatabaseManager.KeyListener2 { invalidate() }
            database.addKeyListener("PHOTOS", listener)
            database.addKeyListener("PHOTO_INFO", listener)
            registerInvalidatedCallback {
                database.removeKeyListener("PHOTOS", listener)
                database.removeKeyListener("PHOTO_INFO", listener)
            }
        }

        override suspend fun getInitialKey(): Int = synchronized(database) {
            query(
                "SELECT COUNT(*) FROM PHOTOS WHERE PROFILE_ID = ? AND CAST(PHOTO_ALBUM_ID AS INTEGER) = ?",
                profileId.toString(), albumId.toString()
            ).use { cursor -> if (cursor.moveToNext()) cursor.getInt(0) else 0 }
        }

        override suspend fun loadRange(count: Int, startIndex: Int): List<PhotoData> = synchronized(database) {
            val profile = profileDao.getProfile(profileId)
            val album = if (albumId != 0L) getAlbum(albumId) else PhotoAlbumData(0L)
            query(
                "SELECT p.ID, p.PAGE, p.POSITION, i.DATA FROM PHOTOS p LEFT JOIN PHOTO_INFO i" +
                    " ON i.ID = p.ID AND i.PROFILE_ID = p.PROFILE_ID AND i.PHOTO_ALBUM_ID = p.PHOTO_ALBUM_ID" +
                    " WHERE p.PROFILE_ID = ? AND CAST(p.PHOTO_ALBUM_ID AS INTEGER) = ? ORDER BY p.PAGE, p.POSITION LIMIT ? OFFSET ?",
                profileId.toString(), albumId.toString(), count.toString(), startIndex.toString()
            ).use { cursor ->
                val photos = ArrayList<PhotoData>()
                while (cursor.moveToNext()) {
                    val photo = PhotoData()
                    photo.id = cursor.getLong(0)
                    photo.page = cursor.getInt(1)
                    photo.position = cursor.getInt(2)
                    photo.profileData = profile
                    photo.photoAlbumData = album
                    cursor.getBlob(3)?.let { deserialize<PhotoData.PhotoInfo>(it) }?.let { photo.photoInfo = it }
                    photos.add(photo)
                }
                photos
            }
        }
    }
}
