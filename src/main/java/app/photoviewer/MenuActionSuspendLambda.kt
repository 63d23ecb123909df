/*
 * Handles a gallery menu selection for the photo currently shown by the viewer model. Some items
 * call a repository directly, others emit a PhotoViewerEvent for the screen to act on, and the two
 * rotations go through rotatePhoto. Nothing happens when no photo is current.
 */
package app.photoviewer

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photoviewer3.GalleryMenuItem
import photoviewer3.GalleryMenuItem.AllowCommentsItem
import photoviewer3.GalleryMenuItem.CopyLinkItem
import photoviewer3.GalleryMenuItem.DeleteItem
import photoviewer3.GalleryMenuItem.DisableCommentsItem
import photoviewer3.GalleryMenuItem.EditPhotoItem
import photoviewer3.GalleryMenuItem.ReportPhotoItem
import photoviewer3.GalleryMenuItem.ReportProfileItem
import photoviewer3.GalleryMenuItem.RotateLeftItem
import photoviewer3.GalleryMenuItem.RotateRightItem
import photoviewer3.GalleryMenuItem.SetPrimaryItem
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.RotatePhotoCommand

internal suspend fun NewPhotoViewerViewModel.menuAction(action: GalleryMenuItem) {
    // Read once, so every branch acts on the same photo even if currentPhoto changes while a
    // branch suspends.
    val photo = currentPhoto ?: return
    // Any exception from a branch other than cancellation, including from repository calls, is
    // turned into a ShowError event instead of propagating to the caller.
    runCatching {
        when (action) {
            AllowCommentsItem -> photoDetailsRepository.setCommentsBlocked(photo, value = false)
            is CopyLinkItem -> events.emit(PhotoViewerEvent.CopyLink(action.url))
            // Only asks for confirmation; no repository call is made here.
            DeleteItem -> events.emit(PhotoViewerEvent.ConfirmDeletePhoto)
            DisableCommentsItem -> photoDetailsRepository.setCommentsBlocked(photo, value = true)
            EditPhotoItem -> {
                // Loaded on the IO dispatcher before the event is emitted, so the edit event
                // carries the fetched data; if loading fails, nothing is emitted except the error.
                val photoData = withContext(Dispatchers.IO) { photoDataRepository.getPhotoData(photo.photoId, photo.albumId) }
                events.emit(PhotoViewerEvent.OpenPhotoEdit(photoData))
            }
            is ReportProfileItem -> events.emit(PhotoViewerEvent.Report(profilesRepository.getProfileOrLoad(action.profileId).profileInfo.name))
            ReportPhotoItem -> events.emit(PhotoViewerEvent.ReportPhoto(photo.albumId))
            RotateLeftItem -> rotatePhoto(RotatePhotoCommand.Rotation.Left)
            RotateRightItem -> rotatePhoto(RotatePhotoCommand.Rotation.Right)
            SetPrimaryItem -> photoDetailsRepository.setPrimaryPhoto(photo)
            else -> Unit
        }
    }.onFailure { e ->
        if (e is CancellationException) throw e
        events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(e)))
    }
}
