package app.pointer

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.DelegatableNode

/**
 * Receives [PointerEventChanges] and cancellation of the current input.
 */
interface PointerInputListener : DelegatableNode {
    /**
     * The callback to be invoked when a pointer event occurs.
     */
    fun onRequested(event: PointerEventChanges, pass: PointerEventPass)

    /**
     * The callback to be invoked when the current input has been cancelled.
     */
    fun onPointerCancel()
}
