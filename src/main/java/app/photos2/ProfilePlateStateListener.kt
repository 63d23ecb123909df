package app.photos2

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Marks the image as loaded and notifies the caller once loading succeeds.
 */
class ProfilePlateStateListener(
    private val onClick: () -> Unit,
    private val isExpanded: MutableState<Boolean>,
) : (AsyncImagePainter.State) -> Unit {
    override fun invoke(state: AsyncImagePainter.State) {
        // Loading, error and empty states are ignored, and every Success sets the flag and calls
        // the callback again.
        if (state is AsyncImagePainter.State.Success) {
            isExpanded.value = true
            onClick()
        }
    }
}
