/*
 * Waits for the first right-button press, consumes it and reports its position, then consumes the
 * matching release.
 */
package contextmenu

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.text.contextmenu.gestures.awaitFirstRightClickDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.onRightClickDownSuspend(onRightClickDown: (Offset) -> Unit) {
    val firstRightDown = awaitFirstRightClickDown()
    firstRightDown.consume()
    onRightClickDown(Offset(firstRightDown.position.x, firstRightDown.position.y))
    // Returns null when the gesture is cancelled, and the safe call then skips consuming.
    waitForUpOrCancellation(pass = PointerEventPass.Main)?.consume()
}
