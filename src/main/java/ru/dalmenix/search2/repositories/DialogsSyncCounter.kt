/*
 * Holds a count from zero, exposed as a read-only state flow for observers.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DialogsSyncCounter {
    private val lock: Any = Any()
    private val counter: MutableStateFlow<Long> = MutableStateFlow(0)
    val countFlow: StateFlow<Long> = counter.asStateFlow()

    fun increment() {
        // Locking keeps concurrent read-then-write steps from losing an increment.
        synchronized(lock) {
            counter.value = counter.value + 1
        }
    }
}
