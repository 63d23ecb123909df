/*
 * Resumes the coroutine with its argument cast to String; a non-String argument throws
 * ClassCastException.
 */
package app.handlers

import kotlin.coroutines.Continuation

class ResumeWithStringFunction(val continuation: Continuation<String>) : (Any?) -> Unit {
    override fun invoke(token: Any?) {
        val pushServerToken = token as String
        continuation.resumeWith(Result.success(pushServerToken))
    }
}
