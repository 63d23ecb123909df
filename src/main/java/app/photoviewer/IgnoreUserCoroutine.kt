/*
 * Ignores the current album's owner, then emits GoBack on success or ShowError wrapping the
 * failure. Without a current album nothing happens.
 */
package app.photoviewer

import ru.dalmenix.search2.client.api.TaborError

suspend fun NewPhotoViewerViewModel.ignoreUserCoroutine() {
    val album = currentAlbum() ?: return
    val userId = album.userId
    runCatching {
        profilesRepository().ignoreProfile(userId)
    }.onSuccess {
        events.emit(PhotoViewerEvent.GoBack)
    }.onFailure { error ->
        events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(error)))
    }
}
