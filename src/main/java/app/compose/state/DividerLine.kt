/*
 * Draws a Material divider in the theme's secondary divider colour.
 */
package app.compose.state

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppThemes

@Composable
fun drawDivider(modifier: Modifier) {
    Divider(modifier = modifier, color = AppThemes.colors.current.secondaryDividerColor)
}
