package app.chat.appearance2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import albums.AlbumsFragment
import albums.OpenAlbumAction

/** Handles the text entered for an album and passes it to the album's view model. */
class ArgumentsResultLambda(private val fragment: AlbumsFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, data: Bundle) {
        // getLong returns 0 for a missing ALBUM_ID_ARG, so albumId is null only when
        // ARGUMENTS_EXTRA itself is absent.
        val albumId = data.getBundle("ARGUMENTS_EXTRA")?.getLong("ALBUM_ID_ARG")
        val input = data.getString("INPUT_EXTRA")
        if (albumId != null && input != null) {
            val viewModel = fragment.viewModel
            // Launched in the view model's scope, so the action is cancelled together with the
            // view model.
            viewModel.viewModelScope.launch {
                OpenAlbumAction(viewModel, albumId, input).invoke()
            }
        }
    }
}
