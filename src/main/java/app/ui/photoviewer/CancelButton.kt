/*
 * Builds a cancel label for secondary-colored buttons: the caller passes the text style and the
 * theme supplies the on-secondary color.
 */
package app.ui.photoviewer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.theme.AppThemes
import mint.dating.R

fun CancelButton(label: TextStyle): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.base_cancel),
        color = AppThemes.colors.current.textOnSecondary,
        style = label
    )
}
