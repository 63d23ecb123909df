package app.handlers

import kotlin.coroutines.Continuation

class ResumeWithStringFunction(val continuation: Continuation<String>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A non-String argument throws ClassCastException here, and the continuation is never
        // resumed.
        val pushServerToken = p1 as String
        continuation.resumeWith(Result.success(pushServerToken))
    }
}
