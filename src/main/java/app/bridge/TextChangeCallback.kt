/*
 * For kind 0 this forwards everything to ii1.a. Any other kind treats the argument as submitted
 * text and reads two pending Compose states, then resets them. It passes the text and the old
 * values to the submit callback, then calls onDone.
 */
package app.bridge

import androidx.compose.runtime.MutableState
import app.input.TextSubmitCallback
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import yads.fs2
import yads.ii1
import yads.yi1
import yads.zh1

/**
 * [kind] selects behaviour:
 *  - 0: forwards to ii1.a
 *  - otherwise: submits the text with the pending state values, resets them and calls [onDone]
 */
class TextChangeCallback(
    val callback: Any,
    val onDone: Any,
    val lengthState: Any,
    val textState: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(a: Any?): Any? {
        when (this.kind) {
            0 -> return ii1.a(this.callback as ii1?, this.onDone as yi1?, this.lengthState as zh1?, this.textState as fs2?, a)
            else -> {
                val callback = this.callback as TextSubmitCallback
                val onDone = this.onDone as Function0<*>
                val lengthState = this.lengthState as MutableState<Long>
                val textState = this.textState as MutableState<String?>
                val text = a as String
                // Values are read before the reset, so the callback receives the pending ones; a
                // null text state is passed as an empty string.
                val length = lengthState.value
                val remainder = textState.value ?: ""
                // Both states are cleared before either callback runs, so anything they read sees
                // null text and length 0.
                textState.value = null
                lengthState.value = 0L
                callback.invoke(text, length, remainder)
                onDone.invoke()
                return Unit
            }
        }
    }
}
