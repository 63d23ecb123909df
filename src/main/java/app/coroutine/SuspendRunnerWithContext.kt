package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Continuation bound to [context] that runs [block] with [receiver] when first resumed and hands back the result on the second resumption.
 */
class SuspendRunnerWithContext(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: Function2<Any?, Continuation<Any?>, Any?>,
    val receiver: Continuation<Any?>,
) : xm.c_2(completion, context) {

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        // Label 1 returns the block's result and marks this done; any later resumption throws.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            return result.getOrThrow()
        }
        // Marked started before calling block, so a resumption from inside it takes the result
        // branch.
        this.label = 1
        result.getOrThrow()
        return block.invoke(receiver, this)
    }
}
