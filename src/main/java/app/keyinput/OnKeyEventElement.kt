/*
 * Modifier element that creates a KeyInputNode holding the two callbacks. When the element
 * changes, it copies the new callbacks into the existing node rather than building a new one.
 */
package app.keyinput

import androidx.compose.ui.node.ModifierNodeElement

internal class OnKeyEventElement(
    val onKeyEvent: ((KeyEventWrapper) -> Boolean)?,
    val onPreviewKeyEvent: ((KeyEventWrapper) -> Boolean)?
) : ModifierNodeElement<KeyInputNode>() {
    override fun create(): KeyInputNode = KeyInputNode().also {
        it.onKeyEvent = onKeyEvent
        it.onPreviewKeyEvent = onPreviewKeyEvent
    }

    override fun update(node: KeyInputNode) {
        node.onKeyEvent = onKeyEvent
        node.onPreviewKeyEvent = onPreviewKeyEvent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnKeyEventElement) return false
        // Callbacks are compared by reference, so a new lambda instance makes the element unequal
        // and leads to update. hashCode combines the lambdas' own hashes, with 0 for null.
        if (onKeyEvent !== other.onKeyEvent) return false
        if (onPreviewKeyEvent !== other.onPreviewKeyEvent) return false
        return true
    }

    override fun hashCode(): Int {
        var result = onKeyEvent?.hashCode() ?: 0
        result = 31 * result + (onPreviewKeyEvent?.hashCode() ?: 0)
        return result
    }
}
