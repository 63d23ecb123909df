/*
 * Runs photo and album actions against the server and mirrors each result into local profile and
 * photo storage. Every network method suspends on the client request first and touches local data
 * only after it returns, so a thrown request error leaves storage unchanged. The one exception is
 * appealBlockedPhoto, which writes a pending state up front and rolls it back if the request
 * fails. Multi-step database writes lock photoDataRepository.database, and heavier loading is
 * moved to Dispatchers.IO. uploadPhoto turns the callback-style client.request into a suspend call
 * that UploadPhotoCallback resumes.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.DeletePhotoCommand
import ru.dalmenix.search2.client.commands.PhotosConnectedCommand
import ru.dalmenix.search2.client.commands.photos.CreatePhotoAlbumCommand
import ru.dalmenix.search2.client.commands.photos.DeleteAlbumCommand
import ru.dalmenix.client.commands.photos.EditPhotoAlbumCommand
import ru.dalmenix.search2.client.commands.photos.PostPhotoAppealCommand
import ru.dalmenix.search2.client.commands.uploading_photos.UploadPhotoCommand
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.dao.PhotoCommentsDao
import ru.dalmenix.search2.dao.PhotoDataRepository
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import ru.dalmenix.search2.data.enums.PhotoBlockAppealDecision
import org.quanotro.u_file_system.UFile
import app.links.TimeTrackerStore
import links.requestSuspend

class PhotosRepository internal constructor(
        timeTrackerStore: TimeTrackerStore,
        val client: CoreTaborClient,
        val profileDataRepository: ProfileDao,
        val photoDataRepository: PhotoDataRepository,
        dao: PhotoCommentsDao,
        loader: ImageLoader
) {
    /**
     * Lazy, so the group is named after this repository's class only after construction has
     * finished.
     */
    private val timeTrackerGroup by lazy { timeTrackerStore.createGroup(this.javaClass.simpleName) }

    /**
     * Keyed by PhotoIdent, whose data-class equality treats two idents with the same profile,
     * photo and album ids as one key.
     */
    private val loadPhotosCallbacks = LinkedHashMap<PhotoIdent, MutableList<(ConnectedPhotos?) -> Unit>>()
    val processingLoading = LinkedHashMap<PhotoIdent, ConnectedPhotos>()

    /**
     * The command takes the photo id and album id from the loaded task, not from the arguments, so
     * the local photo is loaded first on IO. DeletePhotoTask runs only after the server request
     * succeeds.
     */
    suspend fun deletePhoto(albumId: Long, profileId: Long, photoId: Long) {
        val task = withContext(Dispatchers.IO) {
            PhotoDataLoader(this@PhotosRepository, profileId, photoId).load()
        }
        val command = DeletePhotoCommand(task.id, task.photoAlbumData.id)
        client.requestSuspend(this, command)
        withContext(Dispatchers.IO) {
            DeletePhotoTask(task, this@PhotosRepository).run()
        }
    }

    suspend fun editAlbum(
            profileId: Long,
            albumId: Long,
            title: String,
            status: PhotoAlbumStatus,
            description: String
    ) {
        // Locally only the title and status are written back, and only after the server accepts
        // the edit.
        val command = EditPhotoAlbumCommand(profileId, albumId, title, status, description)
        client.requestSuspend(this, command)
        // The lock keeps the read, modify and save of the album row from interleaving with other
        // blocks that lock the same database object.
        synchronized(photoDataRepository.database) {
            val albumData = photoDataRepository.getAlbum(albumId)
            albumData.photoAlbumInfo.title = title
            albumData.photoAlbumInfo.status = status
            photoDataRepository.saveAlbum(albumData)
        }
    }

    /**
     * The server returns the photos before and after the given one. Each is merged into the local
     * photo record through fillPhotoData on IO, and the lists are copied into new ArrayLists for
     * the result.
     */
    suspend fun loadConnectedPhotos(ident: PhotoIdent, locker: String): ConnectedPhotos {
        val command = PhotosConnectedCommand(ident.profileId, ident.photoId, ident.albumId, locker)
        client.requestSuspend(this, command)
        return withContext(Dispatchers.IO) {
            val toPhotoData: (PhotosConnectedCommand.Photo) -> PhotoData = {
                fillPhotoData(this@PhotosRepository, ident.profileId, ident.albumId, it)
            }
            val prev = command.prevPhoto.map(toPhotoData)
            val next = command.nextPhoto.map(toPhotoData)
            ConnectedPhotos(
                    prevPhotos = ArrayList(prev),
                    nextPhotos = ArrayList(next),
                    count = command.count
            )
        }
    }

    suspend fun deleteAlbum(profileId: Long, albumId: Long) {
        val command = DeleteAlbumCommand(profileId, albumId)
        client.requestSuspend(this, command)
        // The cached album count is decremented outside the database lock, before the photo and
        // album rows are removed.
        val data = profileDataRepository.getProfile(profileId)
        data.profileInfo.albumsCount--
        profileDataRepository.updateProfile(data)
        synchronized(photoDataRepository.database) {
            // Photo rows go first, then the album row; observers are notified once both are gone.
            photoDataRepository.execute(
                    "DELETE FROM PHOTOS WHERE PROFILE_ID = ? AND PHOTO_ALBUM_ID = ?",
                    profileId.toString(),
                    albumId.toString()
            )
            photoDataRepository.execute(
                    "DELETE FROM PHOTO_ALBUMS WHERE PROFILE_ID = ? AND ID = ?",
                    profileId.toString(),
                    albumId.toString()
            )
            photoDataRepository.notifyChanges()
        }
    }

    suspend fun createAlbum(profileId: Long,
                            title: String,
                            status: PhotoAlbumStatus,
                            description: String) {
        val command = CreatePhotoAlbumCommand(title, status, description)
        client.requestSuspend(this, command)
        // command.albumId is read after the request returns, because the album id is the one the
        // server assigned.
        val profileData = profileDataRepository.getProfile(profileId)
        profileData.profileInfo.albumsCount++
        profileDataRepository.updateProfile(profileData)

        val albumData = PhotoAlbumData().apply {
            id = command.albumId

            this.profileData = profileData

            photoAlbumInfo.photosCount = 0
            photoAlbumInfo.putDate = LocalDate.now()
            photoAlbumInfo.title = title
            photoAlbumInfo.status = status
            photoAlbumInfo.preview = Avatar()
            page = 0
        }
        // The new album takes a position one below the current minimum on page 0. With positions 3
        // and 5 there, the minimum is 3 and the new album gets 2. If the cursor has no row,
        // position stays 0 and the album gets -1.
        var position = 0
        synchronized(photoDataRepository.database) {
            val cursor = photoDataRepository.query(
                    "SELECT MIN(POSITION) FROM PHOTO_ALBUMS WHERE PAGE = ? AND PROFILE_ID = ?", 0.toString(), profileId.toString()
            )
            if (cursor.moveToNext()) {
                position = cursor.getInt(0)
            }

            cursor.close()
        }
        // New album goes in front of the existing ones on the first page
        albumData.position = position - 1
        photoDataRepository.saveAlbum(albumData)
    }

    /**
     * The appeal is marked WAIT and saved before the request, so the pending state is visible
     * while the request runs.
     */
    suspend fun appealBlockedPhoto(photoId: Long, albumId: Long, text: String) {
        val photo = photoDataRepository.getOrCreatePhoto(photoId, albumId)
        photo.photoInfo.blockAppealDecision = PhotoBlockAppealDecision.WAIT
        photoDataRepository.savePhoto(photo)

        try {
            val command = PostPhotoAppealCommand(photoId, text)
            client.requestSuspend(this, command)
            // A reply that did not create the appeal clears the pending mark and does not throw.
            if (!command.isCreated) {
                photo.photoInfo.blockAppealDecision = null
                photoDataRepository.savePhoto(photo)
            }
        } catch (t: Throwable) {
            photo.photoInfo.blockAppealDecision = null
            photoDataRepository.savePhoto(photo)
            throw t
        }
    }

    suspend fun uploadPhoto(file: UFile, bytes: ByteArray, albumId: Long, progressListener: ((Int) -> Any?)): UploadPhotoCommand.UploadFile? =
            suspendCancellableCoroutine { continuation ->
                val command = UploadPhotoCommand(file.getName(), bytes, albumId)
                // The scope is built from the suspended caller's context, so coroutines started in
                // it share the caller's Job and are cancelled with it.
                val scope = CoroutineScope(continuation.context)
                // The function returns only when UploadPhotoCallback resumes the continuation.
                // Progress values reach progressListener through the same callback.
                client.request(this, command, UploadPhotoCallback(scope, progressListener, continuation, command))
            }

    interface ActionCallback {
        fun onSuccess()
        fun onFailure(error: TaborError)
    }

    /**
     * The photos on either side of a given photo, plus the count reported by the server.
     */
    data class ConnectedPhotos(
            val prevPhotos: ArrayList<PhotoData>,
            val nextPhotos: ArrayList<PhotoData>,
            val count: Int
    )

    data class PhotoIdent(val profileId: Long, val photoId: Long, val albumId: Long)

    companion object {
        /**
         * Overwrites the local photo record, fetched or created by id and album, with the server's
         * fields and marks it wasLoaded. The record is not saved here.
         */
        internal fun fillPhotoData(repository: PhotosRepository, profileId: Long, albumId: Long, photo: PhotosConnectedCommand.Photo): PhotoData {
            val photoData = repository.photoDataRepository.getOrCreatePhoto(photo.id, albumId)
            photoData.profileData = repository.profileDataRepository.getProfile(profileId)
            photoData.photoInfo.photo = photo.photo
            photoData.photoInfo.commentsCount = photo.commentsCount
            photoData.photoInfo.commentBlocked = photo.isCommentsBlocked
            photoData.photoInfo.isPrimary = photo.isPrimary
            photoData.photoInfo.putDate = photo.putDate
            photoData.photoInfo.rating = photo.rating
            photoData.photoInfo.wowCount = photo.wowCount
            photoData.photoInfo.likeCount = photo.likeCount
            photoData.photoInfo.status = photo.status
            photoData.photoInfo.title = photo.title
            // Like takes precedence over wow when both flags are set: a liked photo stores 1, a
            // photo that is only wowed stores 5, and neither stores 0.
            photoData.photoInfo.vote = if (photo.isLiked) 1 else if (photo.isWowed) 5 else 0
            photoData.photoInfo.votesCount = photo.votesCount
            photoData.photoInfo.wasLoaded = true
            photoData.photoInfo.blockReason = photo.blockReason
            photoData.photoInfo.blockAppealDecision = photo.blockAppealDecision
            return photoData
        }
    }
}
