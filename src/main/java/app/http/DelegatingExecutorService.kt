/*
 * Forwards each ExecutorService operation unchanged to the delegate, and adds a close that shuts
 * the delegate down in order. MainExecutor and BackgroundExecutor add no behaviour of their own;
 * they only give the same wrapper two distinct types. Every override is final, so subclasses
 * cannot change the forwarding. close depends on shutdown, awaitTermination and shutdownNow, which
 * all reach the delegate through these overrides.
 */
package app.http

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

// Сервис, передающий все вызовы делегату
abstract class DelegatingExecutorService(val delegate: ExecutorService) : ExecutorService, AutoCloseable {
    class MainExecutor(service: ExecutorService) : DelegatingExecutorService(service)

    class BackgroundExecutor(service: ExecutorService) : DelegatingExecutorService(service)

    final override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return delegate.awaitTermination(timeout, unit)
    }

    final override fun close() {
        if (this as Any === ForkJoinPool.commonPool()) return
        // An executor that has already terminated needs no shutdown or waiting, so close returns
        // at once.
        if (this.isTerminated) return

        // shutdown stops new tasks from being accepted but lets queued and running tasks finish,
        // so the wait below only ends once they are done.
        this.shutdown()

        var interrupted = false
        // Waits in one-day slices until the delegate terminates, so close does not return while
        // tasks are still running.
        while (true) {
            try {
                if (this.awaitTermination(1, TimeUnit.DAYS)) {
                    break
                }
            } catch (e: InterruptedException) {
                // Only the first interrupt calls shutdownNow, which tries to stop running tasks
                // and drops queued ones. Later interrupts are swallowed, and the loop keeps
                // waiting for termination.
                if (!interrupted) {
                    interrupted = true
                    this.shutdownNow()
                }

                continue
            }
        }

        // The interrupt was consumed while waiting, so the flag is set again after termination and
        // callers can still see it.
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }

    final override fun execute(command: Runnable) {
        return delegate.execute(command)
    }

    final override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> {
        return delegate.invokeAll(tasks)
    }

    final override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>): T {
        return delegate.invokeAny(tasks)
    }

    final override fun isShutdown(): Boolean {
        return delegate.isShutdown
    }

    final override fun isTerminated(): Boolean {
        return delegate.isTerminated
    }

    final override fun shutdown() {
        return delegate.shutdown()
    }

    final override fun shutdownNow(): MutableList<Runnable> {
        return delegate.shutdownNow()
    }

    final override fun submit(task: Runnable): Future<*> {
        return delegate.submit(task)
    }

    final override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit): MutableList<Future<T>> {
        return delegate.invokeAll(tasks, timeout, unit)
    }

    final override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit): T {
        return delegate.invokeAny(tasks, timeout, unit)
    }

    final override fun <T : Any?> submit(task: Runnable, result: T): Future<T> {
        return delegate.submit(task, result)
    }

    final override fun <T : Any?> submit(task: Callable<T>): Future<T> {
        return delegate.submit(task)
    }
}
