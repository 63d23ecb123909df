package app.chat.appearance

import androidx.compose.ui.graphics.Color

/**
 * Background of the chat screen. value is what the preferences store, analyticsValue what the
 * appearance report sends.
 */
enum class BackgroundTheme(val value: String, val analyticsValue: String) {
    DEFAULT("default", "default"),
    WARM("warm", "warm"),
    COOL("cool", "cool");

    /**
     * The top and bottom colours of the background gradient in light or dark mode; null for the
     * default background, which is a flat colour.
     */
    fun gradientColors(isDark: Boolean): Pair<Color, Color>? = when (this) {
        DEFAULT -> null
        WARM -> if (isDark) Pair(Color(0xFF2E2521), Color(0xFF2B1F26)) else Pair(Color(0xFFFFF1E2), Color(0xFFFFE1E7))
        COOL -> if (isDark) Pair(Color(0xFF1D2530), Color(0xFF221F33)) else Pair(Color(0xFFE4F0FF), Color(0xFFE9E6FF))
    }

    companion object {
        /** The stored background; an unknown or missing value gives DEFAULT. */
        fun fromValue(value: String?): BackgroundTheme = entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
