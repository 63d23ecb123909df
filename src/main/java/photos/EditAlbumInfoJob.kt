/*
 * Sends the album's new title, status and description to photoRepository.editAlbum for the view
 * model's profileId and albumId. A TaborErrorException goes to showError, and no event or effect
 * is posted either way.
 */
package photos

import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import ru.dalmenix.search2.TaborErrorException

class EditAlbumInfoJob(
    val viewModel: PhotosViewModel,
    val title: String,
    val status: PhotoAlbumStatus,
    val description: String,
) {

    suspend operator fun invoke() {
        with(viewModel) {
            try {
                photoRepository.editAlbum(
                    profileId,
                    albumId,
                    title,
                    status,
                    description
                )
            } catch (e: TaborErrorException) {
                showError(e)
            }
        }
    }
}
