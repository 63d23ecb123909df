/*
 * Passes v_2 a packed offset, the K1 value for 24, and the stored color.
 */
package app.telretec.screen

import k2.v_2

class DropShadowModifier(private val color: Long) : (v_2) -> Unit {
    override fun invoke(it: v_2) {
        // The mask on the low half stops a negative y's sign bits from overwriting the x half.
        val offsetY = it.K1(-8)
        // Смещение упаковано в Long: x = 0, y = offsetY
        it.q1((0.0f.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL))
        it.J0(it.K1(24))
        it.C0(color)
    }
}
