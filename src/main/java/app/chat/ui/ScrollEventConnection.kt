package app.chat.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Signals `scrolled` each time the scrollable inside moves its content vertically; consumes
 * nothing.
 */
class ScrollEventConnection(
    private val scrolled: MutableSharedFlow<Unit>,
) : NestedScrollConnection {

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (consumed.y != 0f) {
            scrolled.tryEmit(Unit)
        }
        return Offset.Zero
    }
}
