/*
 * Shows typed input through a fixed mask. The digits from the input fill the mask's '_' slots in
 * order, and every other mask character stays as it is. For "+7 (___) ___ - __ - __" and input
 * "912", the display is "+7 (912) ___ - __ - __"; digits past the slot count are not shown.
 */
package app.country.picker

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

public class PhoneMaskTransformation(maskBody: kotlin.String) : VisualTransformation {
    private val maskChars: kotlin.CharArray = maskBody.toCharArray()

    // Positions of the '_' placeholders that receive the typed digits
    private val digitSlots: kotlin.IntArray = maskChars.indices.filter { maskChars[it] == '_' }.toIntArray()

    public override fun filter(text: AnnotatedString): TransformedText {
        val stringBuilder = StringBuilder()
        val source = text.text
        var index = 0
        val length = source.length
        while ((index < length)) {
            val ch = source[index]
            if (java.lang.Character.isDigit(ch)) stringBuilder.append(ch)
            index++
        }
        val digitsOnly = stringBuilder.toString()
        val take = digitsOnly.take(digitSlots.size)
        val chars = maskChars.copyOf()
        var i = 0
        val count = take.length
        while ((i < count)) {
            chars[digitSlots[i]] = take[i]
            i++
        }
        val result = String(chars)
        // The cursor is placed right after the last filled slot. With slots at 4, 5 and 6, offset
        // 3 maps to 7, and offset 0 maps to the first slot.
        val offsetMapping = object : OffsetMapping {
            public override fun originalToTransformed(offset: kotlin.Int): kotlin.Int {
                // A mask without slots puts every cursor at the end.
                if (digitSlots.isEmpty()) return result.length
                val clamped = offset.coerceIn(0, digitSlots.size)
                return if ((clamped == 0)) digitSlots[0] else digitSlots[(clamped - 1)] + 1
            }

            public override fun transformedToOriginal(offset: kotlin.Int): kotlin.Int {
                var digitCount = 0
                val limit = take.length
                while ((digitCount < limit)) {
                    if (((digitCount < digitSlots.size) && (digitSlots[digitCount] < offset))) digitCount++ else break
                }
                return digitCount
            }
        }
        return TransformedText(AnnotatedString(result), offsetMapping)
    }
}
