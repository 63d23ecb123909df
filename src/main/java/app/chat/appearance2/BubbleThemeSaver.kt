/*
 * Saves a chosen BubbleTheme by writing its value under the "bubbleTheme" preference key, then
 * sets it on the repository's bubbleThemeValue holder.
 */
package app.chat.appearance2

import androidx.core.content.edit
import app.chat.appearance.BubbleTheme

class BubbleThemeSaver(private val thisRef: ChatAppearanceViewModel) : Function1<BubbleTheme, Unit> {
    override fun invoke(value: BubbleTheme) {
        val repository = thisRef.repository
        val preferences = repository.preferences
        preferences.edit {
            putString("bubbleTheme", value.value)
        }
        repository.bubbleThemeValue.value = value
    }
}
