package payment.form

import wp.q_2
import frame.a0_2
import frame.s0_2
import frame.u0_2

/** Форматирует MM/YY-форму expiration date при вводе. */
object ExpirationDateVisualTransformation : u0_2 {
    override fun a(text: s3.b_2): s0_2 {
        val input = text.c
        // A slash is inserted only once there are more than 2 characters. "12" stays "12", while
        // "1225" becomes "12/25".
        val isMonthYear = text.c.length > 2
        val result = if (isMonthYear) {
            "${q_2.i0(2, input)}/${q_2.e0(2, input)}"
        } else input
        return s0_2(s3.b_2(result), ExpirationDateOffsetMapping(input, result, isMonthYear))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExpirationDateVisualTransformation) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = 671027810

    override fun toString(): String = "CloudsExpirationDateVisualTransformation"
}

class ExpirationDateOffsetMapping(
    val original: String,
    val transformed: String,
    val slash: Boolean,
) : a0_2 {
    override fun b(offset: Int): Int {
        val result = offset.coerceIn(0, original.length)
        // Offsets after the second character shift past the slash: 3 in "1225" maps to 4 in
        // "12/25". Offset 2 stays before the slash.
        return if (slash && result > 2) result + 1 else result
    }

    override fun a(offset: Int): Int {
        var result = offset.coerceIn(0, transformed.length)
        // Offset 3 in "12/25", just after the slash, maps back to 2.
        if (slash && result > 2) result--
        return result.coerceIn(0, original.length)
    }
}
