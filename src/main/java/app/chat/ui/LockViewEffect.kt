/*
 * A one-shot coroutine body that calls onFinished when its captured height passes the lock
 * threshold. create copies the height and the callback into a fresh instance for each completion,
 * and invoke runs that copy at once.
 */
package app.chat.ui

import kotlin.coroutines.Continuation

class LockViewEffect(
    val height: Float,
    val onFinished: () -> Unit,
    continuation: Continuation<Any?>?,
) : xm.h_2(2, continuation), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LockViewEffect(height, onFinished, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // The body has no suspension point, so this call runs it to the end and returns Unit.
        return (create(scope as zp.f0_2, completion as Continuation<*>) as LockViewEffect).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        rm.r_2.b(result)
        // Fires once the drag went past the 32dp lock threshold
        if (e4.h_2.b(height, 32f) > 0) {
            onFinished.invoke()
        }
        return Unit
    }
}
