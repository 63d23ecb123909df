/*
 * Keeps one Entry per key in a map that is guarded by locking on the map itself. Each entry holds
 * a Deferred and a count of waiters. await joins or creates an entry and raises the count, then
 * lowers it in finally. An entry leaves the map when its Deferred completes or when its last
 * waiter leaves.
 */
package app.chat.photos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Однократно выполняет один запрос и передаёт результат всем одновременным участникам с тем же ключом.
 *
 * Участник может отменить своё ожидание; сам запрос отменяется, только когда не остаётся ни одного участника.
 */
internal class SharedPhotoRequests<K, V>(
    private val scope: CoroutineScope
) {
    /**
     * LinkedHashMap is not thread-safe, so every read and write holds this map's lock.
     */
    private val inFlight = LinkedHashMap<K, Entry<V>>()

    suspend fun await(key: K, block: suspend () -> V?): V? {
        val entry = synchronized(inFlight) {
            val existing = inFlight[key]
            (if (existing != null) {
                existing
            } else {
                // The work runs in the shared scope, so cancelling one caller does not cancel it
                // for the others.
                val created = scope.async { block() }
                val createdEntry = Entry(created)
                inFlight[key] = createdEntry
                created.invokeOnCompletion {
                    synchronized(inFlight) {
                        // The identity check removes only this entry, never a newer one created
                        // under the same key.
                        if (inFlight[key] === createdEntry) {
                            inFlight.remove(key)
                        }
                    }
                }
                createdEntry
            }).also { it.refCount++ }
        }

        try {
            return entry.deferred.await()
        } finally {
            synchronized(inFlight) {
                if (--entry.refCount == 0) {
                    if (inFlight[key] === entry) {
                        inFlight.remove(key)
                    }
                    // The last waiter cancels the work; cancelling a Deferred that has already
                    // completed has no effect.
                    entry.deferred.cancel()
                }
            }
        }
    }

    private class Entry<V>(val deferred: Deferred<V?>) {
        var refCount: Int = 0
    }
}
