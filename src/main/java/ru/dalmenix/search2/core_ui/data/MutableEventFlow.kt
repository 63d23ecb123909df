package ru.dalmenix.search2.core_ui.data

import Z3.a_2

import a4.A_2
import a4.H_2

// Shared flow without replay that buffers one event and drops the oldest on overflow.
class MutableEventFlow<T> : A_2<T> by H_2.a(
    0, 1, a_2.DROP_OLDEST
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
