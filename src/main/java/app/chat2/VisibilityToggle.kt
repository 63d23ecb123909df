/*
 * A function object over one shared visible state: mode 0 stores a Boolean into it, and any other
 * mode applies it as layer alpha.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

class VisibilityToggle(
    val visible: MutableState<Boolean>,
    val mode: Int
) : (Any?) -> Unit {

    /**
     * The casts are unchecked. Mode 0 needs a Boolean, other modes need a GraphicsLayerScope, and
     * any other value throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> visible.value = value as Boolean
            else -> (value as GraphicsLayerScope).alpha = if (visible.value) 1.0f else 0.0f
        }
    }
}
