package ru.dalmenix.search2.repositories

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.quanotro.u_file_system.UFile
import app.links.ServiceDelegate
import app.links.TimeTrackerStore
import links.requestSuspend
import ru.dalmenix.client.commands.photos.GetPhotoListCommand
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.PhotosConnectedCommand
import ru.dalmenix.search2.client.commands.PrimaryPhotoCommand
import ru.dalmenix.search2.client.commands.photos.CheckAlbumUploadCommand
import ru.dalmenix.search2.client.commands.photos.GetPhotoAlbumListCommand
import ru.dalmenix.search2.client.commands.uploading_photos.UploadPhotoCommand
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.common.PageRemoteMediator
import ru.dalmenix.search2.dao.PhotoCommentsDao
import ru.dalmenix.search2.dao.PhotoDataRepository
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import ru.dalmenix.structures.PhotoData

/**
 * The signed-in profile's photos and albums and the photos and albums of other profiles: albums
 * and photo lists paged from the stored rows, album creation, editing and removal, uploads, the
 * main photo, and a photo's neighbours. Changes are sent to the server first and stored once it
 * has accepted them.
 */
class PhotoRepository internal constructor(
    timeTrackerStore: TimeTrackerStore,
    val client: CoreTaborClient,
    val profileDataRepository: ProfileDao,
    val photoDataRepository: PhotoDataRepository,
    photoCommentsDao: PhotoCommentsDao,
    imageLoader: ImageLoader
) {
    /** The album and photo steps this repository shares with the photo viewer's repository. */
    private val photos = PhotosRepository(
        timeTrackerStore, client, profileDataRepository, photoDataRepository, photoCommentsDao, imageLoader
    )

    private val authorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    /** The signed-in profile: the owner of every album and photo this repository changes. */
    private val ownerId: Long
        get() = authorizationRepository.currentProfileId()

    val taborClient: CoreTaborClient
        get() = client

    /** The stored albums, one at a time. */
    val photoAlbumsDao: PhotoDataRepository.AlbumsDataSource
        get() = photoDataRepository.albumsDataSource

    /** The stored photos of album [albumId] (0: the main photos) of [profileId]. */
    fun createPhotosPagingSource(profileId: Long, albumId: Long): PagingSource<Int, PhotoData> =
        photoDataRepository.PhotosPagingSource(profileId, albumId)

    /** The stored albums of [profileId]. */
    fun createAlbumsPagingSource(profileId: Long): PagingSource<Int, PhotoAlbumData> =
        photoDataRepository.AlbumsPagingSource(profileId)

    /** The albums of [profileId], loaded from the server page by page into the stored rows. */
    @OptIn(ExperimentalPagingApi::class)
    fun getAlbumsPaging(profileId: Long): Flow<PagingData<PhotoAlbumData>> =
        Pager(
            config = PagingConfig(pageSize = ALBUMS_PAGE_SIZE, enablePlaceholders = false),
            remoteMediator = AlbumsRemoteMediator(profileId),
            pagingSourceFactory = PhotoListSource(this, profileId)
        ).flow

    /** Drops the stored albums of [profileId], so that the next albums paging loads them again. */
    suspend fun clearAlbums(profileId: Long) = withContext(Dispatchers.IO) {
        photoAlbumsDao.clear(profileId)
    }

    /**
     * Requests the first page of album [albumId] of [profileId] with [password]: it throws when
     * the album is closed to the signed-in profile (no or a wrong password, friends only).
     */
    suspend fun tryGetPhotoListFromAlbum(profileId: Long, albumId: Long, password: String?) {
        client.requestSuspend(this, GetPhotoListCommand(profileId, albumId, 0, password))
    }

    /** Creates an album of [profileId]; [password] is sent for a private album only. */
    suspend fun createAlbum(profileId: Long, title: String, status: PhotoAlbumStatus, password: String?) =
        photos.createAlbum(profileId, title, status, password.orEmpty())

    /** Same as [createAlbum]. */
    suspend fun addAlbum(profileId: Long, title: String, status: PhotoAlbumStatus, password: String?) =
        createAlbum(profileId, title, status, password)

    /** Renames album [albumId] of the signed-in profile and sets its status and password. */
    suspend fun editAlbum(albumId: Long, title: String, status: PhotoAlbumStatus, password: String?) =
        photos.editAlbum(ownerId, albumId, title, status, password.orEmpty())

    /** Removes album [albumId] of the signed-in profile with its photos. */
    suspend fun removeAlbum(albumId: Long) = photos.deleteAlbum(ownerId, albumId)

    /** Throws the server's refusal when photos can't be uploaded into album [albumId] now. */
    suspend fun checkAlbumUpload(albumId: Long) {
        client.requestSuspend(this, CheckAlbumUploadCommand(albumId))
    }

    /**
     * Uploads [bytes] of [file] into album [albumId] (0: the main photos), telling
     * [progressListener] the percentage sent; null when the server gave no answer.
     */
    suspend fun uploadPhoto(
        file: UFile,
        bytes: ByteArray,
        albumId: Long,
        progressListener: ((Int) -> Any?)
    ): UploadPhotoCommand.UploadFile? = photos.uploadPhoto(file, bytes, albumId, progressListener)

    /** Removes photo [photoId] of the signed-in profile from whichever album it is stored in. */
    suspend fun removePhoto(photoId: Long) {
        val photo = withContext(Dispatchers.IO) { photoDataRepository.getPhotoData(ownerId, photoId) }
        photos.deletePhoto(photo.photoAlbumData.id, ownerId, photoId)
    }

    /**
     * Makes photo [photoId] the main photo of the signed-in profile: once the server has accepted
     * it, the stored main photos lose the mark, this one gets it and its picture becomes the
     * profile's avatar.
     */
    suspend fun setMainPhoto(photoId: Long) {
        client.requestSuspend(this, PrimaryPhotoCommand(photoId, 0L))
        val profileId = ownerId
        withContext(Dispatchers.IO) {
            val primaryIds = synchronized(photoDataRepository.database) {
                photoDataRepository.query(
                    "SELECT ID FROM PHOTO_INFO WHERE PROFILE_ID = ? AND PHOTO_ALBUM_ID = ? AND IS_PRIMARY = ?",
                    profileId.toString(), "0", "1"
                ).use { cursor ->
                    buildList { while (cursor.moveToNext()) add(cursor.getLong(0)) }
                }
            }
            for (id in primaryIds) {
                val previous = photoDataRepository.getPhotoData(profileId, id)
                previous.photoInfo.isPrimary = false
                photoDataRepository.savePhoto(previous)
            }
            val photo = photoDataRepository.getPhotoData(profileId, photoId)
            photo.photoInfo.isPrimary = true
            photoDataRepository.savePhoto(photo)
            val profile = profileDataRepository.getProfile(profileId)
            profile.profileInfo.avatar = photo.photoInfo.photo
            profileDataRepository.updateProfile(profile)
        }
    }

    /** Appeals the block of photo [photoId] of album [albumId] with [text]. */
    suspend fun appeal(photoId: Long, albumId: Long, text: String) =
        photos.appealBlockedPhoto(photoId, albumId, text)

    /**
     * The photos before and after the photo of [ident] in the sequence [sourceKey] names, stored
     * with the photo itself, and the sequence's photo count.
     */
    suspend fun loadConnectedPhotos(ident: PhotoIdent, sourceKey: String): ConnectedPhotos {
        val command = PhotosConnectedCommand(ident.profileId, ident.photoId, ident.albumId, sourceKey)
        client.requestSuspend(this, command)
        return withContext(Dispatchers.IO) { ConnectedPhotosContinuation(command, this@PhotoRepository, ident)(this) }
    }

    /** The stored photo of [photo] in album [albumId] of [profileId], filled from the answer. */
    internal fun fillPhotoData(profileId: Long, albumId: Long, photo: PhotosConnectedCommand.Photo): PhotoData =
        PhotosRepository.fillPhotoData(photos, profileId, albumId, photo)

    /** Loads album pages of [profileId] and stores them; a refresh drops the stored albums first. */
    @OptIn(ExperimentalPagingApi::class)
    private inner class AlbumsRemoteMediator(private val profileId: Long) : PageRemoteMediator<PhotoAlbumData>() {
        override suspend fun prepareRefresh() = clearAlbums(profileId)

        override fun keyOf(item: PhotoAlbumData): Int = item.page

        override suspend fun fetchPage(page: Int): List<PhotoAlbumData> {
            val command = GetPhotoAlbumListCommand(profileId, page)
            client.requestSuspend(this, command)
            return command.list
        }

        override suspend fun onPagesLoaded(pages: List<PhotoAlbumData>) {
            withContext(Dispatchers.IO) {
                photoAlbumsDao.update(profileId, pages)
                photoDataRepository.notifyChanges()
            }
        }
    }

    /** Answer of a request made with callbacks. */
    interface ActionCallback {
        fun onSuccess()
        fun onFailure(e: TaborError)
    }

    /** A photo's neighbours: [prevPhoto] nearest first, [nextPhoto] nearest first. */
    data class ConnectedPhotos(
        val count: Int,
        val prevPhoto: List<PhotoData>,
        val nextPhoto: List<PhotoData>
    )

    /**
     * A photo of album [albumId] (0: the main photos) of [profileId]; equal over all three ids, so
     * it serves as a map key.
     */
    data class PhotoIdent(val profileId: Long, val photoId: Long, val albumId: Long)

    private companion object {
        const val ALBUMS_PAGE_SIZE = 20
    }
}
