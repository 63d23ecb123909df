/*
 * Converts one argument in the way picked by type: 0 reads an EditText's text, 1 returns an
 * ItemSource iterator, 2 returns r22.b(p1), and any other value unpacks a Long from m_2. A p1 of
 * the wrong type makes the cast throw.
 */
package app.listeners2

import android.widget.EditText
import app.items.ItemSource
import e4.m_2
import y.q_2
import yads.r22

class ComplaintRequestCallback(val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                return (p1 as EditText).text.toString()
            }

            1 -> {
                return (p1 as ItemSource).iterator()
            }

            2 -> {
                return r22.b(p1)
            }

            else -> {
                // The high 32 bits become the first int and the low 32 bits the second, so
                // 0x0000000500000003 gives q_2(5, 3).
                val packedValue: Long = (p1 as m_2).a
                return q_2(
                    (packedValue shr 32).toInt(),
                    (packedValue and 0xFFFFFFFFL).toInt()
                )
            }
        }
    }
}
