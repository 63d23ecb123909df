/*
 * Computes an IntOffset from a tracked int and a padding Dp, re-read from current state on each
 * call, and places it at a fixed distance to the left.
 */
package app.photoviewer2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/** Offset: 12dp to the left, vertically at the tracked width plus padding, minus 13dp. */
class TrailingOffsetLambda(
    val widthSource: MutableIntState,
    val paddingState: State<*>
) : Function1<Density, IntOffset> {
    override operator fun invoke(density: Density): IntOffset {
        // toInt truncates before negation; at density 1.6, 12dp is 19.2px, giving an x of -19.
        val x: Int = -with(density) { 12.dp.toPx() }.toInt()
        // Each pixel term is truncated separately. With density 2, width 300 and padding 8dp, y is
        // 300 + 16 − 26 = 290.
        val y: Int = widthSource.intValue +
                with(density) { (paddingState.value as Dp).toPx() }.toInt() -
                with(density) { 13.dp.toPx() }.toInt()
        return IntOffset(x, y)
    }
}
