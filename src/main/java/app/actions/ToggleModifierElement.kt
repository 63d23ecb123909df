/*
 * Describes a text layout node and its inputs. a() builds a new t5_2 from all five inputs, and d()
 * pushes the current inputs into an existing node. equals and hashCode cover the same five fields.
 */
package app.actions

import app.actions.p5
import app.actions.q5_2
import app.actions.t5_2
import app.actions.u5_2
import app.actions.x5_2

/**
 * Element that creates the text layout node and pushes its inputs on update.
 */
class ToggleModifierElement(
    val selectionState: u5_2,
    val textMeasurer: x5_2,
    val style: s3.c3_2,
    val enabled: Boolean,
    val shape: t0.t2_2
) : h3.x0_2<t5_2>() {

    override fun a(): t5_2 {
        return t5_2(selectionState, textMeasurer, style, enabled, shape)
    }

    override fun d(node: t5_2) {
        // The old selection state is kept before it is overwritten, so that it can be compared
        // below.
        val previous = node.r
        node.r = selectionState
        node.s = enabled
        // Soft wrap is always the opposite of enabled.
        val softWrap = !enabled
        val layoutState = selectionState.a
        val isKeyboardType4 = shape.c == 4
        // A new value built from the measurer, the style, enabled, softWrap and the shape check is
        // written into the layout state on every update.
        layoutState.b.setValue(p5.c_2(textMeasurer, style, enabled, softWrap, isKeyboardType4))
        // node.t.t2 gets the new state's g only when the state differs, by equals, from the one
        // the node held before.
        if (previous != selectionState) {
            node.t.t2(selectionState.g)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is ToggleModifierElement) {
                if (enabled == other.enabled && selectionState == other.selectionState &&
                    textMeasurer == other.textMeasurer && style == other.style && shape == other.shape
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = enabled.hashCode() * 31
        val withSelection = (selectionState.hashCode() + result) * 31
        val withMeasurer = (textMeasurer.hashCode() + withSelection) * 31
        val withStyle = q5_2.b(style, withMeasurer, 961)
        return shape.hashCode() + withStyle
    }
}
