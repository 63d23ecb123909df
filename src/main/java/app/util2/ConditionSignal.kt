/*
 * Shares one lock and condition across the process. Await parks the caller until some thread calls
 * signalAll, which wakes every thread waiting at that moment. A signal sent while no thread is
 * waiting is not remembered.
 */
package app.util2

import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object ConditionSignal {
    val lock = ReentrantLock()
    val condition: Condition = lock.newCondition()
    
    fun await() {
        try {
            lock.lock()
            try {
                // Releases the lock while parked and takes it back before returning.
                condition.await()
            } finally {
                lock.unlock()
            }
        } catch (e: InterruptedException) {
            // An interrupt ends the wait and stays set for the caller
            Thread.currentThread().interrupt()
        }
    }
    
    fun signalAll() {
        lock.withLock {
            condition.signalAll()
        }
    }
}
