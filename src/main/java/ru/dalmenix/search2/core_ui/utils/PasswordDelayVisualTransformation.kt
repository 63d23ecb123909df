/*
 * Masks every character except the last with the mask character, so "abc" is shown as "••c" and
 * empty input stays empty. The shown text always has the input's length, so the identity offset
 * mapping keeps cursor positions aligned.
 */
package ru.dalmenix.search2.core_ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PasswordDelayVisualTransformation(val mask: Char = '•') : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(
            AnnotatedString(
                if (text.isEmpty()) "" else mask.toString().repeat(text.text.length - 1) + text.last()
            ),
            OffsetMapping.Identity
        )
    }

    /**
     * Equality depends only on the mask, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PasswordDelayVisualTransformation) return false

        if (mask != other.mask) return false

        return true
    }

    override fun hashCode(): Int {
        return mask.hashCode()
    }
}
