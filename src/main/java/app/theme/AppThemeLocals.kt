package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

// The theme's locals under the names the screens import; each is the local of AppThemes.

val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> = AppThemes.colors
val LocalAppColors: ProvidableCompositionLocal<ThemeColors> = AppThemes.colors
val LocalColors: ProvidableCompositionLocal<ThemeColors> = AppThemes.colors
val ThemeColorsLocal: ProvidableCompositionLocal<ThemeColors> = AppThemes.colors
val appTheme: ProvidableCompositionLocal<ThemeColors> = AppThemes.colors

val LocalAppTypography: ProvidableCompositionLocal<CustomTypography> = AppThemes.typography
val LocalCustomTypography: ProvidableCompositionLocal<CustomTypography> = AppThemes.typography
val LocalTypography: ProvidableCompositionLocal<CustomTypography> = AppThemes.typography
val ThemeTypographyLocal: ProvidableCompositionLocal<CustomTypography> = AppThemes.typography

val LocalAppShapes: ProvidableCompositionLocal<CustomShapes> = AppThemes.shapes
val LocalCustomShapes: ProvidableCompositionLocal<CustomShapes> = AppThemes.shapes

/** See [AppThemes.ApplyAppTheme]. */
@Composable
fun ApplyAppTheme(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    AppThemes.ApplyAppTheme(isDark, content)

/** See [AppThemes.ApplyAppTheme]. */
@Composable
fun AppTheme(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    AppThemes.ApplyAppTheme(isDark, content)

/** See [AppThemes.isLargeFontScale]. */
@Composable
fun isLargeFontScale(): Boolean = AppThemes.isLargeFontScale()

/** True on a narrow screen or with a large font scale, where side-by-side content gets stacked. */
@Composable
fun isCompactLayout(): Boolean = AppThemes.isCompactScreen() || AppThemes.isLargeFontScale()

/** See [AppThemes.withDefaultTextStyle]. */
fun TextStyle.withDefaultTextStyle(): TextStyle = AppThemes.withDefaultTextStyle(this)

/** See [AppThemes.withDefaultTextStyle]. */
fun themedTextStyle(style: TextStyle): TextStyle = AppThemes.withDefaultTextStyle(style)

/** The style with a medium font weight, for the text the screens stress. */
fun emphasized(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)

/** See [emphasized]. */
@JvmName("emphasizedStyle")
fun TextStyle.emphasized(): TextStyle = emphasized(this)

/**
 * True while the app shows its dark colours. The app's theme follows the configuration's night
 * mode, which the theme setting applies, as ApplyAppTheme's default does.
 */
@Composable
fun isDarkTheme(): Boolean = isSystemInDarkTheme()

// The text-field colours of the nearest theme, read straight off the colours local
// (AppThemes.colors.inputText is AppThemes.colors.current.inputText).
val CompositionLocal<ThemeColors>.inputText: Color @Composable get() = current.inputText
val CompositionLocal<ThemeColors>.inputHint: Color @Composable get() = current.inputHint
val CompositionLocal<ThemeColors>.inputDisabled: Color @Composable get() = current.inputDisabled
val CompositionLocal<ThemeColors>.inputBackground: Color @Composable get() = current.inputBackground
val CompositionLocal<ThemeColors>.inputCursor: Color @Composable get() = current.inputCursor
val CompositionLocal<ThemeColors>.inputBorder: Color @Composable get() = current.inputBorder
val CompositionLocal<ThemeColors>.inputBorderFocused: Color @Composable get() = current.inputBorderFocused
val CompositionLocal<ThemeColors>.inputError: Color @Composable get() = current.inputError
val CompositionLocal<ThemeColors>.inputBorderError: Color @Composable get() = current.inputBorderError

/**
 * The style in the app's font. The app ships no font of its own, so a style without a font family
 * gets the typography's, which is the platform default; a style that names one keeps it.
 */
fun withAppFont(style: TextStyle): TextStyle =
    if (style.fontFamily != null) style
    else style.copy(fontFamily = AppThemes.defaultTypography.body.fontFamily ?: FontFamily.Default)
