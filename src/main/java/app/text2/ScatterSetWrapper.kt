package app.text2

import app.text3.r0_2

public class ScatterSetWrapper<T>(@JvmField val scatterSet: r0_2<T>) : Set<T> {
    override val size: Int get() = scatterSet.d
    override fun isEmpty() = scatterSet.b()
    override operator fun contains(element: T): Boolean = scatterSet.a(element)

    // A group of eight metadata bytes is skipped when all of them are empty;
    // a byte below 0x80 marks a full slot whose element is yielded.
    override fun iterator(): Iterator<T> = iterator {
        val elements = scatterSet.b
        val metadata = scatterSet.a
        // The final metadata long is never visited; lastIndex is the last group scanned.
        val lastIndex = metadata.size - 2
        for (group in 0..lastIndex) {
            var slot = metadata[group]
            if ((slot.inv() shl 7 and slot and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                // The last group scans 7 slots and the others scan 8. With lastIndex 3, group 3
                // gives 7 and group 2 gives 8.
                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                for (j in 0 until slotCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        @Suppress("UNCHECKED_CAST")
                        yield(elements[(group shl 3) + j] as T)
                    }
                    slot = slot shr 8
                }
                // Only the last group has fewer than 8 slots, so this ends the scan.
                if (slotCount != 8) return@iterator
            }
        }
    }

    override fun containsAll(elements: Collection<T>): Boolean =
        elements.all { scatterSet.a(it) }
}
