/*
 * Returns a value by kind: 0 tells whether a list can't scroll further forward, 1 gives an array
 * iterator, and others call nq0.d0.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import yads.nq0

class SwitchThunk(
    private val kind: Int,
    private val target: Any
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> { !(target as LazyListState).canScrollForward }
            1 -> (target as Array<*>).iterator()
            else -> nq0.d0(target as nq0)
        }
    }
}
