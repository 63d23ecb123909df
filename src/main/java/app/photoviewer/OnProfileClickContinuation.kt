/*
 * A coroutine body that emits an OpenProfile event for the stored user id on the view model's
 * state flow.
 */
package app.photoviewer

import kotlinx.coroutines.CoroutineScope
import app.photoviewer.PhotoViewerEvent.OpenProfile

class OnProfileClickContinuation(private val viewModel: NewPhotoViewerViewModel, val _userId: Long) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.emit(OpenProfile(userId = _userId))
    }
}
