/*
 * Forwards the horizontal movement of each pointer change to the callback currently held in state,
 * together with the element of target. The movement is negated when reverse is set.
 */
package app.sheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.jvm.internal.Ref

internal class DragDeltaHandler(val state: MutableState<(Any?, Float) -> Unit>, val target: Ref.ObjectRef<Any?>, val reverse: Boolean) : Function1<Any?, Unit> {
    override fun invoke(change: Any?) {
        // The x component of the pointer's position change.
        val x = (change as PointerInputChange).positionChange().x
        // state.value is read on every call, so a replaced callback takes effect from the next
        // change.
        state.value.invoke(target.element, if (reverse) -x else x)
    }
}
