/*
 * Routes tap gestures on the photo. A double tap is passed to AnimationToggleAction together with
 * the zoom callback, the scale and offset states, and Offset.Zero. A single tap runs onTap through
 * InvokeThenUnit and drops the tap position. Because onDoubleTap is set, detectTapGestures holds
 * back a single tap until the double-tap timeout has passed.
 */
package app.photoviewer2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PhotoZoomGestureHandler(
    val onZoomChanged: (Boolean) -> Unit,
    val zoomState: MutableFloatState,
    val offsetState: MutableState<Offset>,
    val onTap: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = AnimationToggleAction(onZoomChanged, zoomState, offsetState, Offset.Zero) as (Offset) -> Unit,
            onTap = InvokeThenUnit(onTap) as (Offset) -> Unit
        )
    }
}
