/*
 * Handles the add-album dialog's result by reading the album fields from the result bundle and
 * creating the album in the fragment's view model scope, keeping the loading flag true only while
 * that request runs.
 */
package albums

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import kotlin.Unit

class AddAlbumResultListener(private val fragment: AlbumsFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        // Title and status must be present in the bundle; the password may be null.
        val title = bundle.getString("TITLE_ARG")!!
        val status = bundle.getSerializable("STATUS_ARG") as PhotoAlbumStatus
        val password = bundle.getString("PASSWORD_ARG")

        fragment.viewModel.viewModelScope.launch {
            try {
                try {
                    fragment.viewModel.isLoading.value = true
                    fragment.viewModel.photoRepository.createAlbum(fragment.viewModel.profileId, title, status, password)
                } catch (e: Exception) {
                    // Any failure from the create call is emitted to albumNotFound rather than
                    // thrown.
                    fragment.viewModel.albumNotFound.emit(e)
                }
            } finally {
                // Runs on both success and failure, so the loading flag always drops again.
                fragment.viewModel.isLoading.value = false
            }
        }
    }
}
