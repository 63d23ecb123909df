/*
 * A promise that passes its given result to the outcome at construction and has no task to run.
 */
package app.http

class ResolvedPromise<V>(
    executorService: DelegatingExecutorService,
    result: Result2<V>,
) : Deferred<V>(executorService) {
    init {
        outcome.j(result)
    }
}
