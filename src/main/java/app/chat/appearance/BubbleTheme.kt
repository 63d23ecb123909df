package app.chat.appearance

/**
 * Colour theme of the chat bubbles. value is what the preferences store, analyticsValue what the
 * appearance report sends.
 */
enum class BubbleTheme(val value: String, val analyticsValue: String) {
    CLASSIC("classic", "classic");

    companion object {
        /** The stored theme; an unknown or missing value gives CLASSIC. */
        fun fromValue(value: String?): BubbleTheme = entries.firstOrNull { it.value == value } ?: CLASSIC
    }
}
