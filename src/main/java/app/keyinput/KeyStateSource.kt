/*
 * Modifier node contract that reports held-key and pending-key state.
 */
package app.keyinput

import androidx.compose.ui.node.DelegatableNode

public interface KeyStateSource : DelegatableNode {
    fun isKeyHeld(): Boolean
    fun hasPendingKeys(): Boolean
}
