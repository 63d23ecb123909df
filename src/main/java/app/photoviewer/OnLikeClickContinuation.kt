/*
 * Sends a vote of value 1 for the photo currently shown, doing nothing if none is set; a failed
 * vote either sets likeState to true or goes out as a ShowError event.
 */
package app.photoviewer

import ru.dalmenix.search2.client.api.TaborError

private suspend fun NewPhotoViewerViewModel.onLikeClick() {
    val ident = currentPhotoIdent ?: return
    runCatching {
        photoDetailsRepository.votePhoto(ident, 1)
    }
        .onFailure { error ->
            val taborError = TaborError.wrap(error)
            // Error 107 marks the photo as liked instead of showing an error
            if (taborError.hasError(107)) {
                likeState.value = true
            } else {
                events.emit(PhotoViewerEvent.ShowError(taborError))
            }
        }
}
