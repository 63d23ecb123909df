/*
 * Deletes a comment on the current photo, passing the whole photo ident rather than single ids,
 * and emits an event only when deletion fails.
 */
package app.photoviewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError

internal fun CoroutineScope.onDeleteComment(viewModel: NewPhotoViewerViewModel, commentId: Long) = launch {
    val ident = viewModel.currentPhotoIdent ?: return@launch
    runCatching {
        viewModel.photoDetailsRepository.deleteComment(ident, commentId)
    }.onFailure {
        viewModel.events.emit(PhotoViewerEvent.ShowError(TaborError.wrap(it)))
    }
}
