/*
 * Exception handler that swallows every uncaught exception; ComplaintResultHandler installs it
 * under the standard CoroutineExceptionHandler key.
 */
package app.feed2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class IgnoringExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // errors are ignored
    }
}
