/*
 * Loads the album whose id is album.albumId through the repository's photoDataRepository and
 * returns it.
 */
package ru.dalmenix.search2.repositories

internal class PhotoAlbumCountSuspendLambda(
    private val `this`: PhotoDetailsRepository,
    private val album: PhotoDetailsRepository.PhotoIdent,
) {
    suspend operator fun invoke() = `this`.photoDataRepository.getAlbum(album.albumId)
}
