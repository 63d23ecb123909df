/*
 * Masks text for display by replacing every character except the last with a bullet, so the cursor
 * positions still match the real text.
 */
package app.ui.html

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class BulletVisualTransformation(
    val bullet: Char = '•',
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val newString: String =
            if (text.text.isEmpty()) {
                ""
            } else {
                // For "abc" this gives "••c", which has the same length as the input.
                bullet.toString().repeat(text.text.length - 1) + text.last()
            }
        // The identity mapping is valid because the output is always exactly as long as the input.
        return TransformedText(
            AnnotatedString(newString),
            offsetMapping = OffsetMapping.Identity,
        )
    }

    /**
     * Two instances with the same bullet compare equal, so recreating the transformation with the
     * same character counts as no change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BulletVisualTransformation) {
            return false
        }

        return bullet == other.bullet
    }

    override fun hashCode(): Int = bullet.hashCode()
}
