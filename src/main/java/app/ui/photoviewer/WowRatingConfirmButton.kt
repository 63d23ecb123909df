/*
 * Builds the wow-rating confirm row: the localized text, a fixed count of 1 and a coin icon, with
 * 4dp gaps between them.
 */
package app.ui.photoviewer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import mint.dating.R

/**
 * weight(1f, false) lets the label shrink to leave room for the count and icon without stretching
 * across the row. size sets the icon's width and height in dp, and Color.Unspecified keeps the
 * icon's own colors.
 */
fun WowRatingConfirmButton(
    label: TextStyle,
    size: Float
): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.photo_viewer_wow_rating_confirm),
        modifier = Modifier.weight(1.0f, false),
        color = AppThemes.colors.current.textOnPrimary,
        style = label
    )

    Spacer(Modifier.width(4.dp))

    Text(
        text = "1",
        color = AppThemes.colors.current.textOnPrimary,
        style = label
    )

    Spacer(Modifier.width(4.dp))

    Icon(
        painter = painterResource(R.drawable.icn_24_coin),
        contentDescription = null,
        modifier = Modifier.size(size.dp),
        tint = Color.Unspecified
    )
}
