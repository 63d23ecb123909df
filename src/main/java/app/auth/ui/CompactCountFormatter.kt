package app.auth.ui

import android.icu.text.CompactDecimalFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Formats the number contained in [value] into a compact, locale-aware string using
 * android.icu.text.CompactDecimalFormat in SHORT style.
 *
 * Only the digits of [value] are used; if there are none, [value] is returned unchanged.
 * For Russian and Ukrainian, abbreviated thousands and millions get a trailing dot.
 */
@Composable
internal fun rememberCompactCount(value: String): String {
    val locale = LocalConfiguration.current.locales[0]
    // The result is keyed on locale too, so a language change reformats without a new value.
    return remember(value, locale) {
        // Strip out all non-digit characters
        val cleaned = buildString {
            // Keeping only digits drops grouping separators. For example, "12 345" becomes 12345.
            for (char in value) {
                if (char.isDigit()) append(char)
            }
        }
        // When there are no digits, or the number is too large for a Long, the text is shown as
        // given.
        val number = cleaned.toLongOrNull() ?: return@remember value

        val formatter = CompactDecimalFormat.getInstance(
            locale,
            CompactDecimalFormat.CompactStyle.SHORT,
        )
        // No decimal places
        formatter.maximumFractionDigits = 0
        // With zero fraction digits, 12345 rounds to a whole number of thousands, such as "12K" in
        // English.
        val formatted = formatter.format(number)

        // The dot is added only when the abbreviation ends the string.
        when (locale.language) {
            "ru" -> if (formatted.endsWith("тыс") || formatted.endsWith("млн")) {
                "$formatted."
            } else {
                formatted
            }
            "uk" -> if (formatted.endsWith("тис") || formatted.endsWith("млн")) {
                "$formatted."
            } else {
                formatted
            }
            else -> formatted
        }
    }
}
