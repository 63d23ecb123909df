/*
 * Draws a reaction button as a row with a 24dp fire icon and a caption-styled label. All colours
 * come from the current theme locals, so the button follows theme changes.
 */
package app.photoviewer2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.modifier.clickableModifier
import app.theme.AppThemes
import mint.dating.R

/**
 * Icon and label in one clickable row. isSelected picks the filled icon and accent tint; hideIcon
 * hides the icon but keeps its space.
 */
@Composable
fun ReactionButton(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    hideIcon: Boolean = false,
    label: String,
    onClick: () -> Unit = {}
) {
    // The caller's modifier comes first and clickableModifier is chained onto it, so onClick is
    // attached to the whole row and not to the icon alone.
    Row(
        modifier.clickableModifier(onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Hiding works through alpha 0 and not by removing the Icon, so the label keeps its
        // position when hideIcon changes.
        Icon(
            painter = painterResource(
                id = if (isSelected) R.drawable.icn_24_fire_filled else R.drawable.icn_24_fire
            ),
            contentDescription = null,
            modifier = Modifier.alpha(1f.takeIf { !hideIcon } ?: 0f).size(24.dp),
            tint = if (isSelected) {
                // Color.Unspecified applies no tint, so the filled drawable shows its own colours;
                // an unselected icon uses the theme's secondary icon colour.
                Color.Unspecified
            } else AppThemes.LocalColors.current.iconSecondary
        )
        // The Row adds no spacing, so the leading space is the only gap after the icon; the label
        // colour does not depend on isSelected.
        Text(
            " " + label,
            color = AppThemes.LocalColors.current.textSecondary,
            style = AppThemes.LocalTypography.current.caption
        )
    }
}
