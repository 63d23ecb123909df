/*
 * Saves the chosen ColorTheme as a ThemeStorage mode name under "themeName", applies it to the
 * host's context, then sets resultLiveData to whether the chosen theme is dark. Ordinals outside
 * 0..2 throw NoWhenBranchMatchedException before anything is saved.
 */
package app.settings

import app.links.ThemeStorage
import app.settings.colortheme.ColorTheme
import androidx.compose.runtime.d2_2

class ThemeChangeHandler(
    private val host: ThemeSettingsFragment,
    private val systemDark: Boolean,
    private val resultLiveData: d2_2<Boolean?>
) : Function1<ColorTheme, Unit> {
    override fun invoke(theme: ColorTheme) {
        val storageMode = when (theme.ordinal) {
            0 -> ThemeStorage.Mode.Light
            1 -> ThemeStorage.Mode.Dark
            2 -> ThemeStorage.Mode.System
            else -> throw NoWhenBranchMatchedException()
        }

        ThemeStorage.prefs.edit().putString("themeName", storageMode.name).apply()

        val ctx = host.requireContext()
        ThemeStorage.applyTheme(ctx)

        val resultValue = when (theme.ordinal) {
            0 -> false
            1 -> true
            // For System, the value set is systemDark, which is fixed when the handler is built;
            // for example, ordinal 2 with systemDark true stores "System" and sets true.
            2 -> systemDark
            else -> throw NoWhenBranchMatchedException()
        }
        resultLiveData.setValue(resultValue)
    }
}
