/*
 * kind 0 turns two offsets into one packed Long, which is zero while recording is Hidden; every
 * other kind passes the three fields and arg to c62.a.
 */
package app.chat.ui

import ru.dalmenix.search2.core_ui.components.chat.RecordingState

import androidx.compose.runtime.a2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import yads.c62
import yads.fs2
import yads.uu5
import yads.y52

class OffsetOrDelegate(val state: Any?, val leftEdge: Any?, val rightEdge: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val recordingState: State<*> = state as MutableState<*>
                val offsetX = leftEdge as a2_2
                val offsetY = rightEdge as a2_2
                val offset: Long
                if (recordingState.value as RecordingState != RecordingState.Hidden) {
                    // x goes into the high 32 bits and y, masked, into the low 32 bits: an x of 5
                    // and a y of 7 give 21474836487.
                    offset = (gn.a_2.b(offsetX.e()).toLong() shl 32) or (0xffffffffL and gn.a_2.b(offsetY.e()).toLong())
                } else {
                    val zero = 0L
                    // Both halves are zero, so the packed value is 0.
                    offset = (zero and 0xffffffffL) or (zero shl 32)
                }
                return e4.m_2(offset)
            }
            else -> {
                return c62.a(state as y52, leftEdge as fs2, rightEdge as uu5, arg)
            }
        }
    }
}
