/*
 * Restores scale 1 and a zero offset before reporting zoom off through onZoomChanged, so the
 * callback already sees the reset state.
 */
package app.photoviewer2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal suspend fun ZoomableImageReset(
    onZoomChanged: (Boolean) -> Unit,
    scale: MutableFloatState,
    offset: MutableState<Offset>
) {
    scale.floatValue = 1f
    offset.value = Offset.Zero
    onZoomChanged(false)
}
