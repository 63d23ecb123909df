/*
 * Saves a chosen BackgroundTheme by writing its value under the "background" preference key, then
 * sets it on the repository's backgroundValue holder.
 */
package app.chat.appearance2

import androidx.core.content.edit
import app.chat.appearance.BackgroundTheme

class BackgroundSaver(private val thisRef: ChatAppearanceViewModel) : Function1<BackgroundTheme, Unit> {
    override fun invoke(value: BackgroundTheme) {
        val repository = thisRef.repository
        val preferences = repository.preferences
        preferences.edit {
            putString("background", value.value)
        }
        repository.backgroundValue.value = value
    }
}
