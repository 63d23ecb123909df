package app.photoviewer

/** Эмит одноразового [PhotoViewerEvent.OpenBalanceRefill] в поток событий модели. */
class OpenBalanceRefillEmitter(private val viewModel: NewPhotoViewerViewModel) {
    /**
     * This suspends, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        viewModel.events.emit(PhotoViewerEvent.OpenBalanceRefill)
    }
}
