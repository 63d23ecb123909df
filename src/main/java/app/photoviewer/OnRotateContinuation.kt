/*
 * Rotates the current photo on the server and then tells the UI to rotate its cached image. It
 * needs both photoIdent and a current photo, and ends silently if either is missing. A failed
 * command emits ShowError and skips both the cache event and the token update.
 */
package app.photoviewer

import kotlinx.coroutines.CoroutineScope
import links.executeSuspend
import app.photoviewer.PhotoViewerEvent.RotateImageInCache
import app.photoviewer.PhotoViewerEvent.ShowError
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.RotatePhotoCommand

class OnRotateContinuation(private val viewModel: NewPhotoViewerViewModel, val _rotation: RotatePhotoCommand.Rotation) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val CURRENT_TIME_MS: Long
        val ANGLE: Float
        val flow = viewModel.state
        val photo = viewModel.photoIdent ?: return
        val uiState = viewModel.uiState.value.currentPhoto ?: return
        val version = uiState.url
        try {
            val repository = viewModel.repository
            executeSuspend(repository.client, repository, RotatePhotoCommand(photo.profileId, photo.photoId, _rotation))
        } catch (throwable: Throwable) {
            val tError = TaborError.wrap(throwable)
            flow.emit(ShowError(tError))
            return
        }
        // The token is read before it is replaced, so it holds the previous version and the event
        // carries both the old and the new one.
        val rotatedVersion = viewModel.photoRefreshToken.value
        CURRENT_TIME_MS = System.currentTimeMillis()
        // Left maps to -90 degrees and any other rotation maps to 90.
        ANGLE = if (_rotation == RotatePhotoCommand.Rotation.Left) -90f else 90f
        flow.emit(RotateImageInCache(version, rotatedVersion, CURRENT_TIME_MS, ANGLE))
        // The token is stored after the emit, so the next rotation sees this timestamp as its
        // previous version.
        viewModel.photoRefreshToken.value = CURRENT_TIME_MS
    }
}
