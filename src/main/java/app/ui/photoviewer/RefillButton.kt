/*
 * Builds the refill label for primary-colored buttons, taking the text style from the caller and
 * the on-primary color from the theme.
 */
package app.ui.photoviewer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.theme.AppThemes
import mint.dating.R

fun RefillButton(label: TextStyle): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.photo_viewer_wow_rating_refill_button),
        color = AppThemes.colors.current.textOnPrimary,
        style = label
    )
}
