package app.chat2

/**
 * Offset lambda: moves by the rounded value along x, y stays 0.
 */
class DpOffsetLambda(val dp: Float) : (e4.d_2) -> e4.m_2 {
    override fun invoke(it: e4.d_2): e4.m_2 {
        // x in the high 32 bits, y in the low 32 bits
        val packed = (gn.a_2.b(dp).toLong() shl 32) or (0L and 0xffffffffL)
        return e4.m_2(packed)
    }
}
