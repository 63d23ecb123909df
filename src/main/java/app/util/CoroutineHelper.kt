/*
 * Wraps suspend calls so that failures become null, and joins text with '+'.
 */
package app.util

import com.google.android.gms.internal.measurement.hc_2
import java.util.concurrent.CancellationException

object CoroutineHelper : ValueSupplier {
    const val BACKOFF_FACTOR = 6
    const val MAX_RETRIES = 9
    const val MAX_DEPTH = 10
    const val MIN_COUNT = 5
    suspend fun <T> runSuspend(block: suspend () -> T): T? {
        // Cancellation is rethrown so it still propagates, any other Exception yields null, and
        // Errors pass through.
        return try { block() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
    }
    fun appendWithSeparator(builder: StringBuilder, text: String) {
        // Appending "a" and then "b" to an empty builder gives "a+b".
        if (builder.length > 0) builder.append('+')
        builder.append(text)
    }

    override fun get(): Any? {
        val flags = Defaults.flags
        return hc_2.c.get().e0()
    }
}
