package app.photoviewer2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Offset that centres an element of width [offsetFactor] (in dp) on the tracked position,
 * shifted 12dp right, and places it 122dp above the tracked width plus padding.
 */
class ShadowOffsetLambda(
    val offsetFactor: Float,
    val sizeState: MutableState<*>,
    val widthSource: MutableIntState,
    val paddingState: State<*>
) : Function1<Density, IntOffset> {
    override operator fun invoke(density: Density): IntOffset {
        // This is half the element width, negated, so adding it to the tracked position centres
        // the element there.
        val x: Int = -with(density) { (offsetFactor / 2).dp.roundToPx() }
        // sizeState must hold a Number; it is rounded to whole pixels before the shift is added.
        val shifted: Int = (sizeState.value as Number).toFloat().roundToInt() + x
        val offsetX: Int = with(density) { 12.dp.roundToPx() } + shifted
        val width: Int = widthSource.intValue
        // Example at density 2 with 8dp padding and width 400: y = 16 + 400 - 244 = 172.
        val y: Int = with(density) { (paddingState.value as Dp).roundToPx() } + width -
                with(density) { 122.dp.roundToPx() }
        return IntOffset(offsetX, y)
    }
}
