package app.theme

import androidx.compose.runtime.Composable

/**
 * The values of the nearest app theme, read as AppTheme.colors, AppTheme.typography and
 * AppTheme.shapes. The composable AppTheme { } of this package provides them.
 */
object AppTheme {
    val colors: ThemeColors
        @Composable
        get() = AppThemes.colors.current

    val typography: CustomTypography
        @Composable
        get() = AppThemes.typography.current

    val shapes: CustomShapes
        @Composable
        get() = AppThemes.shapes.current
}
