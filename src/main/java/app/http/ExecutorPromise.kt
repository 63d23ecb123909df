/*
 * A promise whose work starts as soon as it is built: the executor body is wrapped in a FutureTask
 * and handed to the executor service. reject passes a failure to the outcome, cancels that task
 * and reports unhandled errors.
 */
package app.http

import java.util.concurrent.FutureTask

class ExecutorPromise<V>(
    executorService: DelegatingExecutorService,
    executor: (ResultBuilder<V>, (V) -> Unit, (MessageException) -> Unit) -> Unit,
) : Deferred<V>(executorService) {
    val task: FutureTask<Unit>

    init {
        val executorTask = ExecutorTask(executor, this)
        task = FutureTask(executorTask)
        executorService.execute(task)
    }

    fun reject(exception: MessageException) {
        val failure: Result2<V> = Result2.Error(exception)
        outcome.j(failure)
        task.cancel(true)
        if (!chained) {
            // Handlers run only when nothing was chained on this promise, and the loop walks a
            // copy of the set.
            for (handler in PromiseBase.unhandledHandlers.selection.toList()) {
                handler(exception)
            }
        }
    }
}
