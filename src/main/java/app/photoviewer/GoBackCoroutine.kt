/*
 * Emits GoBack on the view model's events, as a successful ignore also does.
 */
package app.photoviewer

suspend fun NewPhotoViewerViewModel.goBackCoroutine() {
    events.emit(PhotoViewerEvent.GoBack)
}
