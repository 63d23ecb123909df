/*
 * Creates daemon threads that all share one name, so they never keep the JVM alive.
 */
package app.core2

import java.util.concurrent.ThreadFactory

internal class DaemonThreadFactory(private val threadName: String) : ThreadFactory {

    override fun newThread(runnable: Runnable) = Thread(runnable, threadName).also { it.isDaemon = true }
}
