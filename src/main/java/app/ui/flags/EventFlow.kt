/*
 * Wraps a shared flow that keeps no replay, so an event reaches only the collectors active when it
 * is emitted. Every MutableSharedFlow call is passed through to that flow.
 */
package app.ui.flags

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class EventFlow<T> : MutableSharedFlow<T> {
    /**
     * One extra buffer slot with DROP_OLDEST means emit never suspends; a value still unread by a
     * slow collector is dropped by the next emission.
     */
    private val flow = MutableSharedFlow<T>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val replayCache: List<T> get() = flow.replayCache

    override val subscriptionCount: StateFlow<Int> get() = flow.subscriptionCount

    override suspend fun collect(collector: FlowCollector<T>): Nothing = flow.collect(collector)

    override suspend fun emit(value: T) {
        flow.emit(value)
    }

    override fun tryEmit(value: T): Boolean = flow.tryEmit(value)

    override fun resetReplayCache() {
        flow.resetReplayCache()
    }
}
