/*
 * Saves a chosen TextSizeTheme by writing its value under the "textSize" preference key, then sets
 * it on the repository's textSizeValue holder.
 */
package app.chat.appearance2

import androidx.core.content.edit
import app.chat.appearance.TextSizeTheme

class TextSizeSaver(private val thisRef: ChatAppearanceViewModel) : Function1<TextSizeTheme, Unit> {
    override fun invoke(value: TextSizeTheme) {
        val repository = thisRef.repository
        val preferences = repository.preferences
        preferences.edit {
            putString("textSize", value.value)
        }
        repository.textSizeValue.value = value
    }
}
