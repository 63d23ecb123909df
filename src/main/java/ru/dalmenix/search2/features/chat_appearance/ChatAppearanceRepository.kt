package ru.dalmenix.search2.features.chat_appearance

import android.content.Context
import android.content.SharedPreferences
import app.chat.appearance.BackgroundTheme
import app.chat.appearance.BubbleTheme
import app.chat.appearance.TextSizeTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The chat appearance the user chose: bubble theme, background and text size. Each is kept in the
 * preferences under "bubbleTheme", "background" and "textSize"; the savers write the preference
 * and then the value here.
 */
class ChatAppearanceRepository(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("chat_appearance", Context.MODE_PRIVATE)

    val bubbleThemeValue = MutableStateFlow(BubbleTheme.fromValue(preferences.getString("bubbleTheme", null)))
    val backgroundValue = MutableStateFlow(BackgroundTheme.fromValue(preferences.getString("background", null)))
    val textSizeValue = MutableStateFlow(TextSizeTheme.fromValue(preferences.getString("textSize", null)))

    val bubbleThemeState: StateFlow<BubbleTheme> = bubbleThemeValue
    val backgroundState: StateFlow<BackgroundTheme> = backgroundValue
    val textSizeState: StateFlow<TextSizeTheme> = textSizeValue
}
