package app.registration.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

// Stores the measured height in the given state
class StringContentLambda(
    private val state: MutableIntState
) : (IntSize) -> Unit {
    override fun invoke(value: IntSize) {
        // Only the height is kept. The width is ignored.
        state.intValue = value.height
    }
}
