/*
 * Lays typed text over a fixed mask for a Compose text field: digits fill the placeholder slots
 * from left to right, and every other mask character is shown as it is. The shown string always
 * has the mask's full length, and the offset mapping moves the cursor between raw positions and
 * the filled slots.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class FullMaskVisualTransformation(
    maskBody: String,
    private val placeholderChar: Char = '_'
) : VisualTransformation {

    private val maskChars = maskBody.toCharArray()
    /**
     * These are the slot indices; for "+7 (___)" they are 4, 5 and 6.
     */
    private val placeholderPos = maskChars.indices.filter { maskChars[it] == placeholderChar }.toIntArray()

    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        // Only digits are kept, at most one per placeholder in the mask
        val digits = buildString {
            for (c in raw) if (c.isDigit()) append(c)
        }.take(placeholderPos.size)

        val out = maskChars.copyOf()
        digits.forEachIndexed { i, c ->
            out[placeholderPos[i]] = c
        }
        val transformed = String(out)

        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // With no slots, the cursor goes to the end of the unchanged mask.
                if (placeholderPos.isEmpty()) return transformed.length
                val idx = offset.coerceIn(0, placeholderPos.size)
                // Offset 0 lands on the first slot, and offset n lands just after slot n-1; with
                // slots 4, 5 and 6, offset 2 maps to 6, and larger offsets clamp to 7.
                return if (idx == 0) placeholderPos[0] else placeholderPos[idx - 1] + 1
            }

            // Counts the filled placeholders located before the transformed offset
            override fun transformedToOriginal(offset: Int): Int {
                var count = 0
                var i = 0
                while (i < digits.length && count < placeholderPos.size && placeholderPos[count] < offset) {
                    count++
                    i++
                }
                return count
            }
        }

        return TransformedText(AnnotatedString(transformed), mapping)
    }
}
