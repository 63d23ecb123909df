/*
 * Drops values whose toLong() is 0, so 0.5 is dropped too; non-Number values throw.
 */
package dialogs2

import kotlinx.coroutines.flow.FlowCollector

class NonZeroCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as Number).toLong() != 0L) {
            downstream.emit(value)
        }
    }
}
