/*
 * Streams a photo's PhotoData, keyed by user, photo and album, into a producer channel, with a
 * database key listener pushing updates until the channel closes.
 */
package ru.dalmenix.search2.dao

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PhotoInfoFlowCollector(
    private val photosDao: PhotosDao,
    private val userId: Long,
    private val photoId: Long,
    private val albumId: Long
) {
    // Registers a "PHOTO_INFO" listener, sends the current value and unregisters on close.
    suspend fun ProducerScope<PhotoData>.collectPhotoInfo() {
        val observer = PhotoInfoObserver(this, photosDao, userId, photoId, albumId)
        photosDao.database.addKeyListener("PHOTO_INFO", observer)
        // trySend never suspends, so if the channel cannot take the initial value, that value is
        // not delivered.
        trySend(photosDao.getPhotoInfo(userId, photoId, albumId))
        val registration = PhotoInfoRegistration(photosDao, observer)
        awaitClose { registration.invoke() }
    }
}
