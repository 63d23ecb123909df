package ru.dalmenix.search2.core_ui.data

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

// Shared flow without replay that buffers one event and drops the oldest on overflow.
class MutableEventFlow<T> : MutableSharedFlow<T> by MutableSharedFlow(
    0, 1, BufferOverflow.DROP_OLDEST
) {

    suspend fun emitEvent(value: T) {
        emit(value)
    }

    /**
     * Non-suspending variant for callers outside a coroutine, returning tryEmit's result.
     */
    fun tryEmitEvent(value: T): Boolean {
        return tryEmit(value)
    }
}
