/*
 * Deletes the current photo through the repository, then removes the matching profile and album
 * row from the local PHOTO_CONNECTED table. It then announces the table change and sends the
 * viewer back.
 */
package app.photoviewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError

internal fun CoroutineScope.onDeletePhoto(viewModel: NewPhotoViewerViewModel) = launch {
    val ident = viewModel.currentPhotoIdent ?: return@launch
    runCatching {
        viewModel.photosRepository.deletePhoto(ident.profileId, ident.photoId, ident.albumId)
    }.onSuccess {
        // Drop the locally cached link between the profile and the album
        val photoDao = viewModel.photoDetailsRepository.photoDao
        // The SQL delete runs while holding the database object's lock; the change notice below is
        // sent after the lock is released.
        synchronized(photoDao.database) {
            photoDao.database.getWritable().execSQL(
                "DELETE FROM PHOTO_CONNECTED WHERE PROFILE_ID=? AND ALBUM_ID=?",
                arrayOf(ident.profileId, ident.albumId)
            )
        }
        photoDao.database.notifyTableChanged("PHOTO_CONNECTED")
        // The local cleanup and this event happen only after the repository deletion succeeded.
        viewModel.events.emit(PhotoViewerEvent.GoBack)
    }.onFailure {
        viewModel.events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(it)))
    }
}
