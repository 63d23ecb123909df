/*
 * Builds an a3_2 node from the caller's state and a fixed top-start alignment, and on update
 * writes both into the existing node instead of creating a new one.
 */
package animation

import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.IntSize
import animation.a3_2

internal class AlignedStateElement(
    val state: y.i0_2<IntSize>,
) : ModifierNodeElement<a3_2>() {
    // The alignment is fixed; only the state comes from the caller
    val alignment: Alignment = Alignment.TopStart

    override fun create(): a3_2 {
        return a3_2(state, alignment)
    }

    override fun update(node: a3_2) {
        node.p = state
        node.q = alignment
    }

    /**
     * Compose skips update for equal elements; since alignment is always TopStart, equality comes
     * down to equal state.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? AlignedStateElement ?: return false
        return otherModifier.state == state && otherModifier.alignment == alignment
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = result * 31 + alignment.hashCode()
        return result * 31
    }
}
