package app.coroutine

import kotlin.coroutines.Continuation

/**
 * Continuation that runs [block] with [receiver] when first resumed and hands back the result on the second resumption.
 */
class SuspendRunner(
    val block: Function2<Any?, Continuation<Any?>, Any?>,
    completion: Continuation<Any?>,
    val receiver: Continuation<Any?>,
) : xm.f_2(completion) {

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        // Label 1 means block already ran, so its result is returned; label 2 means finished, so
        // further resumes throw.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            return result.getOrThrow()
        }
        this.label = 1
        // Rethrows a failed start before block runs.
        result.getOrThrow()
        return block.invoke(receiver, this)
    }
}
