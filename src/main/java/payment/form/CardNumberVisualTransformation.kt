package payment.form

import app.util.n2_2
import collections.t_2
import frame.a0_2
import frame.s0_2
import frame.u0_2

/**
 * Splits input into blocks of 4 separated by spaces, e.g. "12345678901" becomes "1234 5678 901".
 */
object CardNumberVisualTransformation : u0_2 {
    override fun a(text: s3.b_2): s0_2 {
        val input = text.c
        val blockSize = 4
        val separator = " "
        n2_2.d(blockSize, blockSize)
        val len = input.length
        val fullBlocks = len / blockSize
        val rem = len % blockSize
        val hasRem = rem != 0
        val blocks = ArrayList<String>(fullBlocks + if (hasRem) 1 else 0)
        for (i in 0 until fullBlocks) {
            blocks.add(input.subSequence(i * blockSize, i * blockSize + blockSize).toString())
        }
        if (hasRem) blocks.add(input.subSequence(fullBlocks * blockSize, len).toString())
        val result = t_2.O(blocks, separator, null, null, null, 62)

        // Separator count: (len - 1) / 4. Length 11 gives 2, length 8 gives 1, and empty input
        // gives 0.
        val originalLength = (input.length - 1).coerceAtLeast(0)
        val offsetEnd = originalLength / blockSize

        return s0_2(
            s3.b_2(result),
            CardNumberOffsetMapping(
                original = input,
                offsetEnd = offsetEnd,
                transformed = result
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardNumberVisualTransformation) {
            return false
        }
        return true
    }

    /**
     * A fixed hash matches equals, which treats every instance as equal.
     */
    override fun hashCode(): Int = 2035057118

    override fun toString(): String = "CloudsCardNumberVisualTransformation"
}

class CardNumberOffsetMapping(
    val original: String,
    val offsetEnd: Int,
    val transformed: String,
) : a0_2 {
    override fun b(offset: Int): Int {
        val clampedOffset = offset.coerceIn(0, original.length)
        // Example: offset 8 with 11 digits maps to 8 + min(2, 2) = 10. With 8 digits it maps to 8
        // + min(2, 1) = 9, the text end, because the cap stops a trailing separator that is never
        // added.
        return clampedOffset + minOf(clampedOffset / 4, offsetEnd)
    }

    override fun a(offset: Int): Int {
        val clampedOffset = offset.coerceIn(0, transformed.length)
        // Every 5 transformed chars hold 4 digits and a space. Offset 10 maps to 10 - 2 = 8;
        // offset 5 maps to 4, the same as offset 4.
        val separators = clampedOffset / 5
        return (clampedOffset - separators).coerceIn(0, original.length)
    }
}
