/*
 * Passes an edited album from the photo details repository to photoDataRepository for saving.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.PhotoAlbumData

internal suspend fun PhotoDetailsRepository.editPhotosCountContinuation(
    albumData: PhotoAlbumData
) {
    photoDataRepository.saveEditedAlbum(albumData)
}
