/*
 * Fetches the data of one photo of one owner from the photo data repository.
 */
package ru.dalmenix.search2.repositories

class PhotoDataLoader(
    private val repository: PhotosRepository,
    private val ownerId: Long,
    private val photoId: Long,
) {
    suspend fun load() = repository.photoDataRepository.getPhotoData(ownerId, photoId)
}
