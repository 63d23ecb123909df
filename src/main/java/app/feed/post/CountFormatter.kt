/*
 * Shortens counts above 999 by dropping the last three digits.
 */
package app.feed.post

class CountFormatter {
    /**
     * Сокращает число: 1234 → "1.2к", 123456 → "123к".
     */
    fun formatCount(count: Int): String {
        val strValue = count.toString()
        return when {
            // At exactly 100000 this branch does not apply, so the next one gives "100.0к".
            count > 100000 -> strValue.substring(0, strValue.length - 3) + "к"
            count > 999 -> {
                val beforeComma = strValue.substring(0, strValue.length - 3)
                // Only the hundreds digit is kept, with no rounding: 1999 gives "1.9к".
                val valueAfterComma = strValue.substring(strValue.length - 3, strValue.length - 2)
                "$beforeComma.${valueAfterComma}к"
            }
            else -> strValue
        }
    }
}
