package app.chat.appearance

/**
 * Colour theme of the chat bubbles. value is what the preferences store, analyticsValue what the
 * appearance report sends.
 */
enum class BubbleTheme(val value: String, val analyticsValue: String) {
    CLASSIC("classic", "classic");

    /**
     * The colours this theme sets over the chat's own; null keeps the chat's resource colours,
     * which is what the classic bubbles are.
     */
    fun colorScheme(isDark: Boolean): BubbleColorScheme? = when (this) {
        CLASSIC -> null
    }

    companion object {
        /** The stored theme; an unknown or missing value gives CLASSIC. */
        fun fromValue(value: String?): BubbleTheme = entries.firstOrNull { it.value == value } ?: CLASSIC
    }
}
