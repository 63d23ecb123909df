/*
 * Supplies a coroutine exception handler that discards every uncaught exception, so a failing
 * coroutine ends without any report.
 */
package app.clouds.subscribe

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SilentExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        /*NOP*/
    }
}
