/*
 * Turns a PhotosConnectedCommand's previous, current and next photos into filled photo data for
 * one profile and album, acting as a suspend function of a coroutine scope. It saves every
 * non-null filled photo in one call, then returns the previous and next lists together with the
 * command's count.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.client.commands.PhotosConnectedCommand

class ConnectedPhotosContinuation(
    private val command: PhotosConnectedCommand,
    private val repository: PhotoRepository,
    private val ident: PhotoRepository.PhotoIdent
) : suspend (CoroutineScope) -> PhotoRepository.ConnectedPhotos {
    override suspend fun invoke(scope: CoroutineScope): PhotoRepository.ConnectedPhotos {
        val photosPrevHeads = command.prevPhoto
            .map { repository.fillPhotoData(ident.profileId, ident.albumId, it) }
        val photoCurrHead = command.currPhoto
            ?.let { repository.fillPhotoData(ident.profileId, ident.albumId, it) }
        val photosNextHeads = command.nextPhoto
            .map { repository.fillPhotoData(ident.profileId, ident.albumId, it) }
        // The current photo is saved with its neighbours but is not part of the returned result.
        repository.photoDataRepository.savePhotos((photosPrevHeads + photoCurrHead + photosNextHeads).filterNotNull())
        return PhotoRepository.ConnectedPhotos(
            prevPhoto = photosPrevHeads,
            nextPhoto = photosNextHeads,
            count = command.count
        )
    }
}
