/*
 * Adapts a Kotlin no-argument function to Runnable, calling it on run.
 */
package app.core2

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {

    override fun run() {
        function()
    }
}
