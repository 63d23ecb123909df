/*
 * Wraps a blocked-item report as a no-argument callback that sends one event to the photos state
 * handler: a snackbar that stays until acted on or dismissed when isSuccess is true, otherwise
 * ShowItemBlocked for textSource and itemId.
 */
package app.callbacks2

import android.content.Context
import photo.upload.PhotosUiState
import photo.upload.UploadingFile
import androidx.compose.material3.SnackbarDuration
import mint.dating.R

class BlockedItemAction(
    val callback: (PhotosUiState) -> Unit,
    val isSuccess: Boolean,
    val context: Context,
    val textSource: UploadingFile,
    val itemId: Int
) : () -> Unit {
    override fun invoke() {
        if (isSuccess) {
            // The snackbar's action calls the same callback again, so pressing it sends
            // ShowBlockedDialog through the same handler.
            callback(
                PhotosUiState.Event.BlockedSnackbar(
                    message = context.getString(R.string.photo_block_appeal_decision_blocked),
                    actionLabel = context.getString(R.string.photos_item_blocked_full_time),
                    title = context.getString(R.string.show),
                    duration = SnackbarDuration.Indefinite,
                    action = {
                        callback(PhotosUiState.Event.ShowBlockedDialog)
                    }
                )
            )
        } else {
            callback(PhotosUiState.Event.ShowItemBlocked(textSource, itemId))
        }
    }
}
