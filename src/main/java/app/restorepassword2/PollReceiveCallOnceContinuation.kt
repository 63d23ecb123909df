/*
 * Resumes RestorePasswordViewModel2.pollReceiveCallOnce after it suspends. It stores the value it
 * was resumed with in result and re-enters that function with this same object as the
 * continuation.
 */
package app.restorepassword2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordViewModel2

/**
 * Продолжение suspend-функции [RestorePasswordViewModel2.pollReceiveCallOnce].
 */
private class PollReceiveCallOnceContinuation(
    val viewModel: RestorePasswordViewModel2,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label before re-entering, and leaves the other bits as they are.
        label = label or Int.MIN_VALUE
        // The first argument is null on re-entry. The real value travels in the result field.
        return viewModel.pollReceiveCallOnce(null, this)
    }
}
