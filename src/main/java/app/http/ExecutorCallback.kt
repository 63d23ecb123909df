/*
 * Bridges callback events to an ExecutorPromise: success completes it and error rejects it.
 */
package app.http

class ExecutorCallback<V>(executorService: DelegatingExecutorService) : Callback2<V> {

    val executor = ExecutorPromise<V>(executorService, NoOpCombiner)

    override fun onSuccess(value: V) {
        executor.outcome.complete(Result2.Value(value))
        // Cancels the task, allowing interruption, after the outcome is set.
        executor.task.cancel(true)
    }

    override fun onError(error: MessageException) {
        executor.reject(error)
    }

}
