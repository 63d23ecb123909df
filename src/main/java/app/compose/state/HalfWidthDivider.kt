/*
 * Draws a Material divider in the theme's main divider colour, at half a dp thick instead of the
 * default thickness.
 */
package app.compose.state

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppThemes

@Composable
fun drawHalfDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = AppThemes.colors.current.dividerColor,
        thickness = 0.5.dp
    )
}
