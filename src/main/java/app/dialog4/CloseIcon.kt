/*
 * Draws the shared close glyph. It has no click handling and no content description, so any action
 * and label come from whatever wraps it.
 */
package app.dialog4

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import mint.dating.R

/** The dialogs' close icon, 24dp, in the theme's icon tint. */
@Composable
fun CloseIconContent() {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = AppTheme.colors.iconTint
    )
}
