package app.chat.appearance

/**
 * Background of the chat screen. value is what the preferences store, analyticsValue what the
 * appearance report sends.
 */
enum class BackgroundTheme(val value: String, val analyticsValue: String) {
    DEFAULT("default", "default"),
    WARM("warm", "warm"),
    COOL("cool", "cool");

    companion object {
        /** The stored background; an unknown or missing value gives DEFAULT. */
        fun fromValue(value: String?): BackgroundTheme = entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
