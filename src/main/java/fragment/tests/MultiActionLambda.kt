/*
 * Function object with four actions chosen by kind, each casting payload and arg to the types it
 * needs. Kind 0 shows or hides the tests fragment's progress widget. Kind 1 places every item of
 * every line through the given scope. Kind 2 stores one float read from coordinates in a state
 * holder. Any other kind passes payload and a Throwable to pp_2.a.
 */
package fragment.tests

import e4.m_2
import f3.x1_2
import f3.z_2
import app.text.span.d_2
import o0.j_2
import androidx.compose.runtime.d2_2
import yads.pp_2

class MultiActionLambda(private val kind: Int, private val payload: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> run {
                with(payload as TestsFragment) {
                    // A null arg counts as false, so null hides the widget just as false does.
                    binding.value.progressWidget.setVisible((arg as Boolean?) == true)
                    Unit
                }
            }
            1 -> run {
                val lines = payload as ArrayList<*>
                val scope = arg as x1_2.a_2
                val count1 = lines.size
                var index0 = 0
                while (index0 < count1) {
                    val line = lines.get(index0) as j_2
                    val placeables: List<x1_2> = line.b
                    val reverseLayout = line.h
                    // Int.MIN_VALUE in l marks a line that, going by the message, needs position()
                    // first; in that case d_2.a is called with the message before any placement.
                    if (line.l == Int.MIN_VALUE) d_2.a("position() should be called first")
                    val count2 = placeables.size
                    var index1 = 0
                    while (index1 < count2) {
                        val placeable = placeables.get(index1)
                        val positions = line.j
                        // positions holds two ints per item, so item i reads entries 2i and 2i+1;
                        // for example, item 1 reads entries 2 and 3.
                        val offsetIndex = index1 * 2
                        val first = positions[offsetIndex]
                        // the two stored coordinates packed into one long offset
                        val offset = m_2.d((positions[offsetIndex + 1].toLong() and 0xffffffffL) or (first.toLong() shl 32), line.c)
                        // reverseLayout picks which of the scope's two placement calls is used;
                        // both get the same placeable and offset.
                        if (reverseLayout) {
                            x1_2.a_2.E(scope, placeable, offset)
                        } else {
                            x1_2.a_2.x(scope, placeable, offset)
                        }
                        index1 = index1 + 1
                    }
                    index0 = index0 + 1
                }
                Unit
            }
            2 -> run {
                val state = payload as d2_2<Any?>
                val coordinates = arg as z_2
                // Takes the low 32 bits of the long from T(0L) and reinterprets them as float
                // bits, not as a number; for example, low bits 0x3F800000 give 1.0f.
                state.value = Float.fromBits((coordinates.T(0L) and 0xffffffffL).toInt())
                Unit
            }
            else -> pp_2.a(payload as pp_2, arg as Throwable)
        }
    }
}
