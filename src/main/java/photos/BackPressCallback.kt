/*
 * Handles back presses on the photos screen, passing them to the view model unless a load is in
 * progress.
 */
package photos

import androidx.activity.OnBackPressedCallback
import photo.upload.PhotosUiState

private class BackPressCallback(private val fragment: PhotosFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val state = fragment.viewModel.state.value
        if (state.isLoading) {
            // Disabling this callback first lets the re-dispatched press reach the next callback
            // instead of coming back here.
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            fragment.viewModel.postIntent(PhotosUiState.SettingsEventsCompanion.BackPressed)
        }
    }
}
