/*
 * A Callable run by an ExecutorPromise's FutureTask. It calls the executor body with the owner, a
 * resolve callback that passes the value to the owner's outcome and cancels the task, and the
 * owner's reject.
 */
package app.http

import app.util.toMessageException
import java.util.concurrent.Callable

class ExecutorTask<V>(
    private val executor: (ResultBuilder<V>, (V) -> Unit, (MessageException) -> Unit) -> Unit,
    private val owner: ExecutorPromise<V>,
) : Callable<Unit> {

    override fun call() {
        try {
            executor(
                owner,
                { value ->
                    owner.outcome.j(Result2.Value(value))
                    owner.task.cancel(true)
                },
                owner::reject,
            )
        } catch (throwable: Throwable) {
            // Anything thrown is unwrapped one level: an exception with a cause rejects with that
            // cause converted, not with the outer exception.
            owner.reject((throwable.cause ?: throwable).toMessageException())
        }
    }
}
