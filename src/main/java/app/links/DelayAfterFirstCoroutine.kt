package app.links

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelayAfterFirstCoroutine<T>(
    private val source: Flow<T>,
) {
    // Passes the first value on at once and waits 150 ms before each later one.
    suspend fun FlowCollector<T>.delayAfterFirst() {
        val firstValue = Ref.BooleanRef().apply { element = true }
        source.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The wait comes before emitting, so for values A, B and C sent back to back, A
                // leaves at 0 ms, B at 150 ms and C at 300 ms.
                if (firstValue.element) firstValue.element = false
                else delay(150L)

                this@delayAfterFirst.emit(value)
            }
        })
    }
}
