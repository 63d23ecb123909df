package app.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.theme.AppThemes

object AuthTextStyles {
    @Composable
    @ReadOnlyComposable
    fun titleStyle(): TextStyle {
        val titleStyle = AppThemes.shapeMedium.current.text16
        // Keeps the theme's text16 base and overrides spacing and size. An unspecified lineHeight
        // drops the theme's own line height.
        return titleStyle.copy(
            letterSpacing = 0.15.sp,
            fontSize = 21.sp,
            lineHeight = TextUnit.Unspecified,
        )
    }

    @Composable
    @ReadOnlyComposable
    fun captionStyle(): TextStyle {
        val captionStyle = AppThemes.shapeMedium.current.text14
        // Same as the title style but on text14, and its font size is kept.
        return captionStyle.copy(
            lineHeight = TextUnit.Unspecified,
            letterSpacing = 0.15.sp,
        )
    }
}

/**
 * Text typed into the login form's fields: the theme's text16 in the main text colour.
 */
@Composable
@ReadOnlyComposable
fun fieldTextStyle(): TextStyle =
    AppThemes.shapeMedium.current.text16.copy(color = AppThemes.colors.current.textPrimary)

/**
 * Label and placeholder of the login form's fields: the theme's text16 in the hint colour, so a
 * label resting in the empty field lines up with typed text.
 */
@Composable
@ReadOnlyComposable
fun fieldHintStyle(): TextStyle =
    AppThemes.shapeMedium.current.text16.copy(color = AppThemes.colors.current.textSecondary)
