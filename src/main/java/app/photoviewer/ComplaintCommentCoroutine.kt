/*
 * Launches a coroutine that reports a comment on the photo currently shown. It then emits a
 * confirmation event on success, or an error event on failure.
 */
package app.photoviewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.UsersComplaintCommand
import ru.dalmenix.search2.dao.ComplaintTargetType

internal fun CoroutineScope.onComplaintComment(
    viewModel: NewPhotoViewerViewModel,
    userId: Long,
    commentId: Long
) = launch {
    // If no photo is current, the coroutine ends without sending a complaint or emitting any
    // event.
    val ident = viewModel.currentPhotoIdent ?: return@launch
    // runCatching turns an exception from the repository call into a failure result, so the error
    // reaches the viewer as a ShowError event.
    runCatching {
        // Photos inside an album are reported as a different target than profile photos
        if (ident.albumId != 0L) {
            viewModel.profilesRepository.sendComplaint(
                UsersComplaintCommand(
                    userId,
                    ComplaintTargetType.AlbumPhoto,
                    ident.photoId,
                    commentId,
                    null,
                    null
                )
            )
        } else {
            // An albumId of 0 marks a profile photo. Both branches pass the same user, photo and
            // comment ids and leave the last two fields null; only the target type differs.
            viewModel.profilesRepository.sendComplaint(
                UsersComplaintCommand(
                    userId,
                    ComplaintTargetType.Photo,
                    ident.photoId,
                    commentId,
                    null,
                    null
                )
            )
        }
    }.onSuccess {
        viewModel.events.emit(PhotoViewerEvent.CommentComplaintSent)
    }.onFailure {
        viewModel.events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(it)))
    }
}
