/*
 * Runs a two-argument callback chosen by kind. Kind 0 runs a composable lambda with the composer
 * and change flags, or skips to the group end when the composer says it need not execute. Any
 * other kind handles a drag: it consumes the pointer change and stores the drag offset's packed
 * value in a shared long reference.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

class SwitchInvoker(
    private val kind: Int,
    private val target: Any
) : (Any, Any) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        arg0: Any,
        arg1: Any
    ) {
        when (kind) {
            0 -> {
                val content = target as ComposableLambda
                val composer = arg0 as Composer
                val flags = arg1 as Int
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val lastDrag = target as Ref.LongRef
                val change = arg0 as PointerInputChange
                val dragAmount = arg1 as Offset
                // Consuming the change marks this drag event as handled for other pointer
                // handlers.
                change.consume()
                lastDrag.element = dragAmount.packedValue
            }
        }
    }
}
