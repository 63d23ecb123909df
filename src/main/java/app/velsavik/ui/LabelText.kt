/*
 * Draws a short text label on a filled, outlined rounded shape, using the theme's label
 * background, outline and primary text colours.
 */
package app.velsavik.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import app.theme.CustomTypography
import app.theme.ThemeColors

@Composable
fun LabelText(label: String) {
    // Modifier order matters here: the background and the 0.5dp border come before the padding.
    // That puts the 8dp by 6dp inset inside the filled, outlined shape, around the text.
    Box(
        modifier = Modifier
            .background(
                color = ThemeColors.labelBackground,
                shape = AppThemes.shapeMedium,
            )
            .border(
                width = 0.5.dp,
                color = ThemeColors.outline,
                shape = AppThemes.shapeMedium,
            )
            .padding(horizontal = 8.dp, vertical = 6.dp),
    ) {
        Text(
            text = label,
            color = ThemeColors.textPrimary,
            style = CustomTypography.text14,
        )
    }
}
