/*
 * Describes one pointer's current and previous sample, each with a time, a position and a pressed
 * state, plus a pressure reading. Every field is immutable except isConsumed, which starts false
 * and can be set by whoever handles the change.
 */
package app.pointer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

/**
 * State of a pointer input.
 */
class IndirectPointerInputChange(
    val pointerId: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    val pressure: Float,
    val previousUptimeMillis: Long,
    val previousPosition: Offset,
    val previousPressed: Boolean,
) {
    /**
     * Whether this change has been consumed.
     */
    var isConsumed: Boolean = false

    /**
     * Concatenates every field in declaration order and reports pointerId under the key id.
     * isConsumed is read when toString is called.
     */
    override fun toString(): String {
        return "IndirectPointerInputChange(" +
            "id=$pointerId, " +
            "uptimeMillis=$uptimeMillis, " +
            "position=$position, " +
            "pressed=$pressed, " +
            "pressure=$pressure, " +
            "previousUptimeMillis=$previousUptimeMillis, " +
            "previousPosition=$previousPosition, " +
            "previousPressed=$previousPressed, " +
            "isConsumed=$isConsumed" +
            ")"
    }
}
