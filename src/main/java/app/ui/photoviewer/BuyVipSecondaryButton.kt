/*
 * Builds the buy-VIP label for secondary-colored buttons, with the caller choosing the text style.
 */
package app.ui.photoviewer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.theme.AppThemes
import mint.dating.R

/**
 * Theme colors are read inside the returned lambda, so they resolve when it composes, not when
 * this factory runs.
 */
fun BuyVipSecondaryButton(label: TextStyle): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.base_buy_vip),
        color = AppThemes.colors.current.textOnSecondary,
        style = label
    )
}
