@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class StartActionCollector<T>(
    val downstream: FlowCollector<T>,
    val block: suspend (FlowCollector<T>) -> Unit
) : FlowCollector<T> {

    suspend fun collectSafely() {
        // the action emits through a checked collector bound to the current context
        val safeCollector = SafeCollector(downstream, coroutineContext)
        try {
            block(safeCollector)
        } finally {
            // Release runs in finally, so a throwing action still frees the checked collector's
            // intercepted state.
            safeCollector.releaseIntercepted()
        }

        // a chained collector of the same kind runs its own action as well
        val target = downstream
        // Chained actions run in order, outermost first, each only after the previous action
        // finishes.
        if (target is StartActionCollector<*>) {
            target.collectSafely()
        }
    }

    override suspend fun emit(value: T) {
        downstream.emit(value)
    }
}
