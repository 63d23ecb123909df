/*
 * Shows the theme settings screen in Compose, starting from the saved theme name and the system's
 * dark mode. The content is wrapped in the app theme, which is driven by a dark-mode state shared
 * with ProfileSettingsTheme.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import ads.AdsHost
import app.ads.ListenerMarker
import app.application.ApplicationFragment
import app.settings.colortheme.ScreenEvent
import links.ThemePrefs
import app.theme.AppThemes

class ThemeSettingsFragment : ApplicationFragment(), AdsHost, ListenerMarker {

    @Composable
    fun themeContent() {
        // A missing key falls back to "System". A stored name that is not a ThemeName constant
        // makes valueOf throw.
        val theme = ThemePrefs.prefs.getString("themeName", "System")!!.let { ThemePrefs.ThemeName.valueOf(it) }
        val themeType = when (theme) {
            ThemePrefs.ThemeName.System -> ScreenEvent.SYSTEM
            ThemePrefs.ThemeName.Light -> ScreenEvent.LIGHT
            ThemePrefs.ThemeName.Dark -> ScreenEvent.DARK
        }
        val isDark = isSystemInDarkTheme()
        // Keyed on the stored choice and the system mode, so the state resets when either one
        // changes. For example, Light with the system in dark mode still starts at false. Because
        // the state is also passed to ProfileSettingsTheme, a write there changes the theme
        // applied here.
        val state = remember(themeType, isDark) {
            mutableStateOf(
                    when (themeType) {
                        ScreenEvent.SYSTEM -> isDark
                        ScreenEvent.LIGHT -> false
                        ScreenEvent.DARK -> true
                    }
            )
        }

        AppThemes.ApplyAppTheme(isDark = state.value) {
            ProfileSettingsTheme(themeType, state, isDark)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = composeView {
        themeContent()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
