/*
 * The chaining base for promises. Each public method registers a follow-up task on the parent's
 * outcome and returns a new child promise for further chaining. Chaining marks the parent as
 * chained, which stops reject from calling the unhandled handlers, and it adds the child to the
 * parent's children list. withCallbacks and onCancel use ResolveTask; withListeners, onError and
 * onSuccess use RejectionTask.
 */
package app.http

import app.profile.dialog.SelectionHolder

public abstract class PromiseBase<V>(
    executorService: DelegatingExecutorService,
) : ResultBuilder<V>() {
    val executorService: DelegatingExecutorService = executorService

    override fun withCallbacks(
        onResolved: (V) -> Any?,
        onRejected: ((MessageException) -> Any?)?,
    ): ExecutorPromise<Any?> = chainWithResolution(this, onResolved, onRejected, 0x1)

    override fun withListeners(
        onResolved: (V) -> Any?,
        onRejected: ((MessageException) -> Any?)?,
    ): ExecutorPromise<Any?> = chainWithRejection(this, onResolved, onRejected, 0x1)

    override fun onError(onRejected: (MessageException) -> Any?): ExecutorPromise<Any?> =
        chainWithRejection(this, ValueExtractor.instance, onRejected, 0x1)

    override fun onSuccess(onResolved: (V) -> Any?): ExecutorPromise<Any?> =
        chainWithRejection(this, onResolved, null, 0x5)

    override fun onCancel(onResolved: (V) -> Any?): ExecutorPromise<Any?> =
        chainWithResolution(this, onResolved, null, 0x5)

    companion object {
        @JvmField
        val unhandledHandlers = SelectionHolder()

        @JvmStatic
        fun <V> chainWithRejection(
            root: PromiseBase<V>,
            onResolved: (V) -> Any?,
            onRejected: ((MessageException) -> Any?)?,
            flags: Int,
        ): ExecutorPromise<Any?> {
            val executorService = root.executorService
            // Bit 0x4 drops the rejection handler: 0x5 and 0x4 gives 4, so onSuccess passes none,
            // while 0x1 and 0x4 gives 0 and keeps it.
            val effectiveOnRejected = if ((flags and 0x4) != 0) null else onRejected
            val parent: Deferred<V> = root as Deferred<V>
            parent.chained = true
            val child = ExecutorCallback<Any?>(executorService)
            // The task is handed to the parent's outcome together with the parent's executor
            // service.
            parent.outcome.a(RejectionTask(onResolved, effectiveOnRejected, parent, child), executorService)
            parent.children.add(child.executor)
            return child.executor
        }

        @JvmStatic
        fun <V> chainWithResolution(
            root: PromiseBase<V>,
            onResolved: (V) -> Any?,
            onRejected: ((MessageException) -> Any?)?,
            flags: Int,
        ): ExecutorPromise<Any?> {
            val executorService = root.executorService
            // Same flag rule as above: 0x5 from onCancel drops the handler, and 0x1 from
            // withCallbacks keeps it.
            val effectiveOnRejected = if ((flags and 0x4) != 0) null else onRejected
            val parent: Deferred<V> = root as Deferred<V>
            parent.chained = true
            val child = ExecutorCallback<Any?>(executorService)
            parent.outcome.a(ResolveTask(onResolved, effectiveOnRejected, parent, child), executorService)
            parent.children.add(child.executor)
            return child.executor
        }
    }
}
