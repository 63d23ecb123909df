/*
 * Supplies the label row for a primary buy-VIP button, drawn in the theme's on-primary text color
 * and its button typography.
 */
package app.ui.photoviewer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppThemes
import mint.dating.R

val buyVipButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.base_buy_vip),
        color = AppThemes.colors.current.textOnPrimary,
        style = AppThemes.typography.current.button
    )
}
