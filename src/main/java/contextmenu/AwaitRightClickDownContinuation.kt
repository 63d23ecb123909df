/*
 * Keeps the suspended state for awaitFirstRightClickDown and stores the resumed result. On
 * resumption it calls that function again with itself.
 */
package contextmenu

import androidx.compose.foundation.text.contextmenu.gestures.awaitFirstRightClickDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AwaitRightClickDownContinuation(completion: Continuation<Any?>) : ContinuationImpl(completion) {

    var label: Int = 0
    var pointerEventScope: AwaitPointerEventScope? = null
    var result: Any? = null

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this continuation as resumed, so the function continues from
        // label.
        label = label or Int.MIN_VALUE
        return awaitFirstRightClickDown(null, this)
    }
}
