/*
 * Abstract hook for attaching success, error and cancel callbacks to a pending result; each
 * registration returns an ExecutorPromise<T>.
 */
package app.http

abstract class ResultBuilder<T> {
    abstract fun withCallbacks(onSuccess: (T) -> Unit, onError: (MessageException) -> Unit): ExecutorPromise<T>

    abstract fun <A, B> withListeners(
        onSuccess: A,
        onError: B,
    ): ExecutorPromise<T>

    abstract fun onError(callback: (MessageException) -> Unit): ExecutorPromise<T>

    abstract fun onSuccess(callback: (T) -> Unit): ExecutorPromise<T>

    abstract fun onCancel(callback: (Any?) -> Unit): ExecutorPromise<T>
}
