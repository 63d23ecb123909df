package app.photoviewer

/** Эмит одноразового [PhotoViewerEvent.OpenVip] в поток событий модели. */
class OpenVipEmitter(private val viewModel: NewPhotoViewerViewModel) {
    /**
     * This suspends, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        viewModel.events.emit(PhotoViewerEvent.OpenVip)
    }
}
