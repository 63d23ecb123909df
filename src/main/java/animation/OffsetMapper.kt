package animation

import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import animation.u_2

internal class OffsetMapper(
    val mapper: (Int) -> Int,
    val state: u_2<Any>,
) : Function1<Int, Int> {
    override operator fun invoke(value: Int): Int {
        // Size stored for the current target state, zero when none is stored yet
        @Suppress("UNCHECKED_CAST")
        val size = state.e.d(state.a.d.value) as State<IntSize>?
        val space = size?.value ?: IntSize.Zero
        // Layout direction is fixed to Ltr. If b is start-aligned, x is 0, so a value of 40 gives
        // mapper(-40).
        return mapper(0 - state.b.align(IntSize(value, value), space, LayoutDirection.Ltr).x - value)
    }
}
