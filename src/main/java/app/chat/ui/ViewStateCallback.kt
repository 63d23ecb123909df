/*
 * Writes a Boolean arg into source when kind is 2; source must be a MutableState<Boolean> and arg
 * a Boolean, or the casts throw ClassCastException.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ViewStateCallback(val source: State<*>, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            2 -> {
                val state = source as MutableState<Boolean>
                val value = arg as Boolean
                state.value = value
                return Unit
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
