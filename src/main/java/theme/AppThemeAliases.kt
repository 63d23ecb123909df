package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.theme.AppThemes
import app.theme.CustomShapes
import app.theme.CustomTypography
import androidx.compose.ui.text.TextStyle

// The app theme of app.theme under the names that the screens import from this package.

typealias ThemeColors = app.theme.ThemeColors

/** The values of the nearest app theme: AppTheme.colors, AppTheme.typography, AppTheme.shapes. */
typealias AppTheme = app.theme.AppTheme

val LocalAppColors: ProvidableCompositionLocal<ThemeColors> = AppThemes.colors
val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> = AppThemes.colors
val appTheme: ProvidableCompositionLocal<ThemeColors> = AppThemes.colors

val LocalAppTypography: ProvidableCompositionLocal<CustomTypography> = AppThemes.typography
val LocalCustomTypography: ProvidableCompositionLocal<CustomTypography> = AppThemes.typography
val LocalTypography: ProvidableCompositionLocal<CustomTypography> = AppThemes.typography

val LocalAppShapes: ProvidableCompositionLocal<CustomShapes> = AppThemes.shapes

/** See [AppThemes.ApplyAppTheme]. */
@Composable
fun AppTheme(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    AppThemes.ApplyAppTheme(isDark, content)

/** See [AppThemes.ApplyAppTheme]. */
@Composable
fun ApplyAppTheme(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    AppThemes.ApplyAppTheme(isDark, content)

/** See [AppThemes.isLargeFontScale]. */
@Composable
fun isLargeFontScale(): Boolean = AppThemes.isLargeFontScale()

val LocalColors: ProvidableCompositionLocal<ThemeColors> = AppThemes.colors

/** See [app.theme.withDefaultTextStyle]. */
fun themedTextStyle(style: TextStyle): TextStyle = AppThemes.withDefaultTextStyle(style)

/** See [app.theme.emphasized]. */
fun emphasized(style: TextStyle): TextStyle = app.theme.emphasized(style)
