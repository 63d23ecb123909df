package albums

/**
 * Opens an album with the password the user typed into the password dialog; a wrong password comes
 * back through the view model's albumNotFound flow.
 */
class OpenAlbumAction(
    private val viewModel: AlbumsViewModel,
    private val albumId: Long,
    private val password: String,
) {
    operator fun invoke() {
        viewModel.openAlbum(albumId, password)
    }
}
