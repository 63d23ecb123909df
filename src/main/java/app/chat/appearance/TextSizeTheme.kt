package app.chat.appearance

/**
 * Text size of the chat messages. value is what the preferences store, analyticsValue what the
 * appearance report sends.
 */
enum class TextSizeTheme(val value: String, val analyticsValue: String) {
    REGULAR("regular", "regular"),
    ENLARGED("enlarged", "enlarged");

    companion object {
        /** The stored size; an unknown or missing value gives REGULAR. */
        fun fromValue(value: String?): TextSizeTheme = entries.firstOrNull { it.value == value } ?: REGULAR
    }
}
