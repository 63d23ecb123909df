/*
 * Shows card input as blocks of four characters with a space between them, and maps cursor
 * positions between the raw text and the spaced text. filter builds the spaced string and counts
 * its separators. CardNumberOffsetMapping then uses that count to convert offsets in both
 * directions.
 */
package payment.form

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

object CardNumberVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val input = text.text
        val blockSize = 4
        val separator = " "
        val len = input.length
        val fullBlocks = len / blockSize
        val rem = len % blockSize
        val hasRem = rem != 0
        val blocks = ArrayList<String>(fullBlocks + if (hasRem) 1 else 0)
        for (i in 0 until fullBlocks) {
            blocks.add(input.subSequence(i * blockSize, i * blockSize + blockSize).toString())
        }
        if (hasRem) blocks.add(input.subSequence(fullBlocks * blockSize, len).toString())
        val result = blocks.joinToString(separator)

        // This is the number of separators in the result, one per block boundary: 15/4 = 3 for 16
        // characters, and 0 for any input of 0 to 4 characters.
        val originalLength = (input.length - 1).coerceAtLeast(0)
        val offsetEnd = originalLength / blockSize

        return TransformedText(
            AnnotatedString(result),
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

    override fun hashCode(): Int = 2035057118

    override fun toString(): String = "CloudsCardNumberVisualTransformation"
}

class CardNumberOffsetMapping(
    val original: String,
    val offsetEnd: Int,
    val transformed: String,
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        val clampedOffset = offset.coerceIn(0, original.length)
        // Each full block before the offset adds one space. The count is capped at offsetEnd so
        // that the end of a full last block gets no space. In "12345" offset 4 maps to 5, but in
        // "1234" it stays 4.
        return clampedOffset + minOf(clampedOffset / 4, offsetEnd)
    }

    override fun transformedToOriginal(offset: Int): Int {
        val clampedOffset = offset.coerceIn(0, transformed.length)
        // Every five spaced characters hold one separator, so offset 5 in "1234 5678" maps back to
        // 4.
        val separators = clampedOffset / 5
        return (clampedOffset - separators).coerceIn(0, original.length)
    }
}
