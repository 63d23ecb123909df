/*
 * A coroutine exception handler registered under a context key that the caller supplies; its empty
 * handleException means an exception reaching it causes no log, crash or event.
 */
package app.clouds.subscribe

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// Ignores uncaught coroutine exceptions
internal class ProfileCoroutineErrorHandler(key: CoroutineContext.Key<*>) :
	AbstractCoroutineContextElement(key),
	CoroutineExceptionHandler {
	override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
