/*
 * Deletes one photo's local row and lowers the counters that included it. A photo with a non-zero
 * album id lowers that album's photo count; any other photo lowers the profile's photo count, and
 * its available count when confirmed. A primary photo not marked as in an album also resets the
 * profile's avatar. The row is then deleted by photo id and album id, and change listeners are
 * notified.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.data.enums.PhotoStatus

class DeletePhotoTask(private val photo: PhotoData, private val repository: PhotosRepository) {
    fun run() {
        with(photo) {
            if (photoAlbumData.id != 0L) {
                // Holding the database lock across read, decrement and write keeps two deletions
                // from losing a decrement.
                synchronized(repository.photoDataRepository.database) {
                    val albumData = repository.photoDataRepository.getAlbum(photoAlbumData.id)
                    albumData.photoAlbumInfo.apply {
                        photosCount--
                    }
                    repository.photoDataRepository.updateAlbum(albumData)
                }
            } else {
                val confirmed = photoInfo.status == PhotoStatus.Confirmed
                val profile = repository.profileDataRepository.getProfile(profileData.id)
                profile.profileInfo.apply {
                    photosCount--
                    if (confirmed) photosAvailableCount--
                }
                repository.profileDataRepository.updateProfile(profile)
                // a deleted primary photo outside albums clears the avatar
                if (!isInAlbum && photoInfo.isPrimary) {
                    // The profile is read again so the avatar reset is saved on top of the counts
                    // just written.
                    val primaryProfile =
                        repository.profileDataRepository.getProfile(profileData.id)
                    primaryProfile.profileInfo.avatar = Avatar()
                    repository.profileDataRepository.updateProfile(primaryProfile)
                }
            }
            val photoDao = repository.photoDataRepository
            synchronized(photoDao.database) {
                // The album id is matched too, so with album id 0 only a row stored outside albums
                // is removed.
                photoDao.execute(
                    "DELETE FROM PHOTOS WHERE ID = ? AND PHOTO_ALBUM_ID = ?",
                    id.toString(),
                    photoAlbumData.id.toString()
                )
                photoDao.notifyChanges()
            }
        }
    }
}
