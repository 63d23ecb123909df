/*
 * Records edits as Change entries, each pairing a range in the edited text (preStart..preEnd) with
 * a range in the original text (originalStart..originalEnd). The constructor can deep-copy another
 * list's committed entries, so edits to the copy's Change objects leave the source untouched.
 * appendChange builds or widens a Change and appends it to tempChanges, working out where a new
 * range sits in the original text from the offset left by the last temp entry. toString prints
 * only the committed changes list, as original->pre pairs.
 */
package app.actions

/**
 * Keeps track of edits, mapping ranges of the edited text to ranges of the original text.
 */
class ChangeList(other: ChangeList?) {
    var changes: q1.c_2<Change> = q1.c_2(0, arrayOfNulls<Change>(16))
    var tempChanges: q1.c_2<Change> = q1.c_2(0, arrayOfNulls<Change>(16))

    /**
     * Each copied entry is a new Change object, because Change fields are mutable and a shared
     * instance would let one list's edits change the other list.
     */
    init {
        if (other != null) {
            val source = other.changes
            val content = source.b
            val size = source.d
            for (i in 0 until size) {
                val change = content[i] as Change
                changes.b(Change(change.preStart, change.preEnd, change.originalStart, change.originalEnd))
            }
        }
    }

    /**
     * With a null change, a new Change is built. For example, with tempChanges empty and start=5,
     * end=8, delta=2, the offset is 0 and the result is Change(5,10,5,8). A next call with
     * start=20, end=22, delta=-1 gets offset 10-8=2 and gives Change(20,21,18,20).
     */
    fun appendChange(change: Change?, start: Int, end: Int, delta: Int) {
        val temp = tempChanges
        val size = temp.d
        val offset: Int
        if (size == 0) {
            offset = 0
        } else {
            if (size == 0) {
                throw NoSuchElementException("MutableVector is empty.")
            }
            val last = temp.b[size - 1] as Change
            // The last temp entry's preEnd minus originalEnd is how far edited positions after it
            // are shifted from original ones.
            offset = last.preEnd - last.originalEnd
        }
        var target = change
        if (target == null) {
            val originalStart = start - offset
            target = Change(start, end + delta, originalStart, end - start + originalStart)
        } else {
            if (target.preStart > start) {
                target.preStart = start
                target.originalStart = start
            }
            val preEnd = target.preEnd
            // This widens an existing change past its end while keeping its old shift. For
            // example, preEnd=10 and originalEnd=8 with end=12 give shift 2, preEnd 12 and
            // originalEnd 10, and delta is then added to preEnd.
            if (end > preEnd) {
                val shift = preEnd - target.originalEnd
                target.preEnd = end
                target.originalEnd = end - shift
            }
            target.preEnd += delta
        }
        temp.b(target)
    }

    fun clearChanges() {
        changes.l()
    }

    override fun toString(): String {
        val builder = StringBuilder("ChangeList(changes=[")
        val source = changes
        val content = source.b
        val size = source.d
        for (i in 0 until size) {
            val change = content[i] as Change
            builder.append(
                "(" + change.originalStart + "," + change.originalEnd + ")->(" +
                    change.preStart + "," + change.preEnd + ")"
            )
            if (i < changes.d - 1) {
                builder.append(", ")
            }
        }
        return builder.append("])").toString()
    }

    class Change(
        var preStart: Int,
        var preEnd: Int,
        var originalStart: Int,
        var originalEnd: Int
    ) {
        /**
         * Two Changes are equal only when all four bounds match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Change) {
                return false
            }
            if (preStart != other.preStart) {
                return false
            }
            if (preEnd != other.preEnd) {
                return false
            }
            if (originalStart != other.originalStart) {
                return false
            }
            return originalEnd == other.originalEnd
        }

        override fun hashCode(): Int {
            val result = preStart.hashCode() * 31
            val withPreEnd = y.x0_2.a(preEnd, result, 31)
            val withOriginalStart = y.x0_2.a(originalStart, withPreEnd, 31)
            return originalEnd.hashCode() + withOriginalStart
        }

        override fun toString(): String {
            return v.f_2.a(
                StringBuilder("Change(preStart=").append(preStart).append(", preEnd=").append(preEnd)
                    .append(", originalStart=").append(originalStart).append(", originalEnd="),
                originalEnd,
                ')'
            )
        }
    }
}
