/*
 * Feeds a photo's connection value, keyed by user, photo and album, into a producer channel, with
 * a database key listener refreshing it until the channel closes.
 */
package ru.dalmenix.search2.dao

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PhotoConnectedFlowCollector(
    private val photosDao: PhotosDao,
    private val userId: Long,
    private val photoId: Long,
    private val albumId: Long
) {
    // Registers a "PHOTO_CONNECTED" listener, sends the current value and unregisters on close.
    suspend fun ProducerScope<Int>.collectConnected() {
        val observer = PhotoConnectedObserver(this, photosDao, userId, photoId, albumId)
        photosDao.database.addKeyListener("PHOTO_CONNECTED", observer)
        trySend(photosDao.getPhotoConnection(userId, photoId, albumId))
        val registration = PhotoConnectedRegistration(photosDao, observer)
        // awaitClose suspends until the channel closes or is cancelled, then runs the registration
        // to detach the observer.
        awaitClose { registration.invoke() }
    }
}
