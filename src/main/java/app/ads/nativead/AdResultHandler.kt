/*
 * Resumes a suspended caller with a cache type, or with null when there is no result.
 */
package app.ads.nativead

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdResultHandler(private val continuation: Continuation<CacheHolder.Type?>) {
    fun resume(type: CacheHolder.Type) {
        continuation.resume(type)
    }

    fun resumeEmpty() {
        continuation.resume(null)
    }
}
