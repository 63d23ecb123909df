/*
 * Forwards comment text to the viewer as a copy event, without calling any repository.
 */
package app.photoviewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.onCopyCommentText(viewModel: NewPhotoViewerViewModel, text: String) = launch {
    viewModel.events.emit(PhotoViewerEvent.CopyCommentText(text))
}
