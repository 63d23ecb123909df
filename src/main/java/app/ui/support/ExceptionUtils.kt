/*
 * Error-handling helpers. One checks for the IntelliJ cancellation exception by walking the class
 * chain by name. The other rebuilds an OnError around a transform.
 */
package app.ui.support

import handler.DefaultHandler
import handler.OnError
import handler.WrappedHandler

val Throwable.isProcessCanceled: Boolean
    get() {
        var c: Class<*>? = this::class.java
        while (c != null) {
            if (c.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
            c = c.superclass
        }
        return false
    }

fun <T> OnError<T>.wrapWith(transform: (Any?, Any?) -> Any?) = OnError(
    WrappedHandler(callback, transform),
    listener,
    next,
    DefaultHandler
)
