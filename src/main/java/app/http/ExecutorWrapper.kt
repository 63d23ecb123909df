/*
 * An ExecutorService over a DelegatingExecutorService that can also be closed as an AutoCloseable.
 * execute and shutdown go through the DelegatingExecutorService itself, and every other call goes
 * straight to its delegate. close shuts down, then waits until termination and switches to
 * shutdownNow on the first interrupt.
 */
package app.http

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

public abstract class ExecutorWrapper(executor: DelegatingExecutorService) : ExecutorService, AutoCloseable {
    val executor: DelegatingExecutorService = executor

    public override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean =
        executor.delegate.awaitTermination(timeout, unit)

    public override fun close() {
        // The common pool is never shut down, so close returns at once for it.
        if ((this as ExecutorService) === ForkJoinPool.commonPool()) return
        // An executor that has already terminated needs no shutdown and no wait.
        if (isTerminated()) return
        shutdown()
        var terminated = false
        var wasInterrupted = false
        while (!terminated) {
            try {
                // Waits one day at a time until termination; a timeout just starts the next wait.
                terminated = awaitTermination(1L, TimeUnit.DAYS)
            } catch (_: InterruptedException) {
                // Only the first interrupt forces shutdownNow; later interrupts are absorbed and
                // waiting continues.
                if (!wasInterrupted) {
                    shutdownNow()
                    wasInterrupted = true
                }
            }
        }
        if (wasInterrupted) {
            // Restores the interrupt status that the loop swallowed, so callers still see it.
            Thread.currentThread().interrupt()
        }
    }

    public override fun execute(command: Runnable) {
        executor.execute(command)
    }

    public override fun <T> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> =
        executor.delegate.invokeAll(tasks)

    public override fun <T> invokeAll(
        tasks: MutableCollection<out Callable<T>>,
        timeout: Long,
        unit: TimeUnit,
    ): MutableList<Future<T>> =
        executor.delegate.invokeAll(tasks, timeout, unit)

    public override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>): T =
        executor.delegate.invokeAny(tasks)

    public override fun <T : Any?> invokeAny(
        tasks: MutableCollection<out Callable<T>>,
        timeout: Long,
        unit: TimeUnit,
    ): T = executor.delegate.invokeAny(tasks, timeout, unit)

    public override fun isShutdown(): Boolean = executor.delegate.isShutdown()

    public override fun isTerminated(): Boolean = executor.delegate.isTerminated()

    public override fun shutdown() {
        executor.shutdown()
    }

    public override fun shutdownNow(): MutableList<Runnable> = executor.delegate.shutdownNow()

    public override fun submit(task: Runnable): Future<*> = executor.delegate.submit(task)

    public override fun <T : Any?> submit(task: Runnable, result: T): Future<T> =
        executor.delegate.submit(task, result)

    public override fun <T : Any?> submit(task: Callable<T>): Future<T> = executor.delegate.submit(task)

    /**
     * SingleWrapper and SharedWrapper add no behaviour; they only give the two kinds of wrapper
     * distinct types.
     */
    public class SingleWrapper(executor: DelegatingExecutorService) : ExecutorWrapper(executor)

    public class SharedWrapper(executor: DelegatingExecutorService) : ExecutorWrapper(executor)
}
