/*
 * A fixed-size segment of semaphore slots whose length comes from the segmentSize property.
 * Cancelling a slot stores the cancelled marker in it, then reports the slot as cleaned to the
 * base Segment.
 */
package app.semaphore

import coroutines.Segment
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.atomic.AtomicReferenceArray

class SemaphoreSegment(
    id: Long, prev: SemaphoreSegment?, pointers: Int
) : Segment<SemaphoreSegment>(id, prev, pointers) {
    val slots = AtomicReferenceArray<Any?>(SemaphoreConstants.segmentSize)
    override val maxSlots: Int get() = SemaphoreConstants.segmentSize

    override fun markCancelled(index: Int, context: CoroutineContext) {
        slots[index] = SemaphoreConstants.cancelledState
        onSlotCleaned()
    }

    override fun toString(): String = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
