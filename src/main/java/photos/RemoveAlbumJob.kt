/*
 * Deletes the view model's current album through photoRepository.deleteAlbum. AlbumRemoved is
 * posted only after that call returns, and a TaborErrorException is shown through showError
 * instead.
 */
package photos

import ru.dalmenix.search2.TaborErrorException
import photo.upload.PhotosUiState.Effect.AlbumRemoved

class RemoveAlbumJob(
    val viewModel: PhotosViewModel
) {

    suspend operator fun invoke() {
        with(viewModel) {
            try {
                photoRepository.deleteAlbum(profileId, albumId)
                postEffect(AlbumRemoved)
            } catch (e: TaborErrorException) {
                showError(e)
            }
        }
    }
}
