package app.chat.ui

import androidx.compose.runtime.b2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Kind selects the branch and fixes how source and arg are cast; a kind that does not match the
 * passed objects throws ClassCastException.
 */
class ViewStateCallback(val source: State<*>, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val state = source as b2_2
                state.f((arg as s3.w2_2).b.f)
                return Unit
            }
            1 -> {
                val scope = arg as n2.v1_2
                val value = source.value
                scope.D((value as Number).toFloat())
                return Unit
            }
            else -> {
                val state = source as MutableState<Boolean>
                val value = arg as Boolean
                state.value = value
                return Unit
            }
        }
    }
}
