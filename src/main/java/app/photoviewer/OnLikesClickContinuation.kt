/*
 * Opens the likes list for the current photo, reporting 0 votes when UI state has no current
 * photo.
 */
package app.photoviewer

private suspend fun NewPhotoViewerViewModel.onLikesClick() {
    val ident = currentPhotoIdent ?: return
    events.emit(
        PhotoViewerEvent.OpenLikes(
            photoId = ident.photoId,
            albumId = ident.albumId,
            votesCount = stateHolder.uiState.value.currentPhoto?.votesCount ?: 0
        )
    )
}
