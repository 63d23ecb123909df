/*
 * Draws a Material divider with the theme's main divider colour and the default thickness.
 */
package app.compose.state

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppThemes

@Composable
fun drawFullDivider(modifier: Modifier = Modifier) {
    Divider(modifier = modifier, color = AppThemes.colors.current.dividerColor)
}
