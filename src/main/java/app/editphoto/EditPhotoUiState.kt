/*
 * Immutable snapshot of the editor's description text and save-in-progress flag.
 */
package app.editphoto

data class EditPhotoUiState(
    val description: String,
    val isProcessing: Boolean,
)
