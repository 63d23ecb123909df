/*
 * Inserts a slash after the first two characters once the input is longer than two characters. It
 * also maps cursor offsets across that slash in both directions. The mapping shifts offsets only
 * when filter actually inserted the slash.
 */
package payment.form

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Форматирует MM/YY-форму expiration date при вводе. */
object ExpirationDateVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val input = text.text
        // Input of up to two characters is shown unchanged. Longer input is split after two
        // characters whatever its length, so "1225" shows as "12/25".
        val isMonthYear = text.text.length > 2
        val result = if (isMonthYear) {
            "${input.take(2)}/${input.drop(2)}"
        } else input
        return TransformedText(AnnotatedString(result), ExpirationDateOffsetMapping(input, result, isMonthYear))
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
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        val result = offset.coerceIn(0, original.length)
        // Offset 2 stays before the slash, and every offset past it shifts right by one.
        return if (slash && result > 2) result + 1 else result
    }

    override fun transformedToOriginal(offset: Int): Int {
        var result = offset.coerceIn(0, transformed.length)
        // Transformed offset 3, just after the slash, maps back to 2.
        if (slash && result > 2) result--
        return result.coerceIn(0, original.length)
    }
}
