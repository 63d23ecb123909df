/*
 * Counts the photos in the album of a given photo by delegating to the repository; the scope
 * receiver is not used.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope

class PhotoAlbumCountLoader(
    private val owner: PhotoDetailsRepository,
    private val ident: PhotoDetailsRepository.PhotoIdent
) {
    suspend operator fun CoroutineScope.invoke() =
        owner.photoDataRepository.countPhotosInAlbum(ident.albumId)
}
