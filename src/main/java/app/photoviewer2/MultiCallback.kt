/*
 * Puts three one-argument callbacks behind one function type. Kind picks the branch, and target,
 * extra and arg are cast to whatever that branch expects. Kind 0 marks a loaded flag and runs a
 * callback for two particular states. Kind 1 builds a result from a provider and an index. Any
 * other kind records a completion cause under a lock.
 */
package app.photoviewer2

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

/** One-argument callbacks; [kind] selects which one runs on [target] and [extra]. */
class MultiCallback(val kind: Int, val target: Any?, val extra: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val onLoaded = target as () -> Any?
                val loaded = extra as MutableState<Boolean>
                val state = arg as s8.h_2.a_2
                // Only the d_2 and b_2 states act here; any other state returns Unit and changes
                // nothing. The flag is set before onLoaded runs, so the callback already sees it
                // as true.
                if (state is s8.h_2.a_2.d_2 || state is s8.h_2.a_2.b_2) {
                    loaded.value = true
                    onLoaded()
                }
                return Unit
            }
            1 -> {
                val provider: l0.j0_2 = target as l0.a0_2
                val measured = extra as l0.z_2
                val index = arg as Int
                val span = provider.e.e(index)
                return measured.p(index, 0, span, provider.a(0, span), measured.f)
            }
            else -> {
                val recomposer = target as p1.l3_2
                val cause = extra as Throwable?
                val completionCause = arg as Throwable?
                synchronized(recomposer.c) {
                    // A cancellation is not worth keeping next to the original cause
                    if (cause != null && completionCause != null && completionCause !is CancellationException) {
                        cause.addSuppressed(completionCause)
                    }
                    // cause is stored even when it is null; completionCause is only attached to it
                    // and is never stored on its own.
                    recomposer.e = cause
                    recomposer.u.k(null, p1.l3_2.d_2.ShutDown)
                }
                return Unit
            }
        }
    }
}
