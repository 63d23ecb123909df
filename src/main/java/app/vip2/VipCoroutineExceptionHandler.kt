/*
 * Coroutine context element that serves as the handler for uncaught coroutine exceptions,
 * registered under whatever key the caller passes in.
 */
package app.vip2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class VipCoroutineExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Exceptions are ignored.
        }
}
