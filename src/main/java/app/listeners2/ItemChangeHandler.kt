/*
 * For kind 0 it refreshes a MultiValueEditorView's visibility; otherwise it tests whether the
 * given set of changed objects contains any key the observer holds, and on a match calls a(Unit)
 * on observer.f after leaving the lock.
 */
package app.listeners2

import app.functional.util.h_2
import androidx.compose.runtime.a4_2

class ItemChangeHandler(val kind: Int, val owner: Any) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        if (kind == 0) {
            (owner as MultiValueEditorView).refreshVisibility()
            return
        }
        // kind == 1: snapshot apply observer — sends Unit to the observer's target
        // when any of the changed objects is one that it observes.
        val observer = owner as a4_2
        @Suppress("UNCHECKED_CAST")
        val touchedKeys = p1 as Set<Any?>
        @Suppress("UNUSED_VARIABLE")
        val _snapshotContext = p2 as h_2
        val target = synchronized(observer.a) {
            val observedKeys = observer.d
            // With no key set in d, only the single key in b is checked.
            if (observedKeys == null) {
                if (touchedKeys.contains(observer.b)) observer.f else null
            } else {
                val elements = observedKeys.b
                val metadata = observedKeys.a
                val lastIndex = metadata.size - 2
                var found = false
                if (lastIndex >= 0) {
                    groups@ for (i in 0..lastIndex) {
                        var slot = metadata[i]
                        // Only groups that contain at least one full slot are scanned
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Every group holds 8 slots except the one at lastIndex, which holds
                            // 7: for i equal to lastIndex, 0.inv() ushr 31 is 1, and 8 minus 1 is
                            // 7.
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                // A low byte under 0x80 marks a full slot, whose element sits at
                                // index 8 times i plus j.
                                if ((slot and 0xffL) < 0x80L && touchedKeys.contains(elements[(i shl 3) + j])) {
                                    found = true
                                    break@groups
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) break
                        }
                    }
                }
                if (found) observer.f else null
            }
        }
        target?.a(Unit)
    }
}
