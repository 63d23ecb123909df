/*
 * Shows a rounded, semi-transparent chip that holds an icon and a caption. Clicking anywhere in
 * the chip calls the caller's onClick. The icon and the text share one theme colour, so they
 * always match.
 */
package app.photos2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.theme.AppThemes
import app.theme.ThemeColors

/**
 * Quick fenbefen button of the fenbefen rating.
 */
object SympathyRatingPanel {
    /**
     * Clickable label with the quick fenbefen icon and caption.
     */
    @Composable
    fun SympathyRatingButton(
        onClick: () -> Unit
    ) {
        // Taken from the current theme, so the chip recolours when the theme changes.
        val onSurface = ThemeColors.current.cl2

        // Order matters here. The background is drawn first, then the click area is set, then the
        // padding is applied inside both. So the 8.dp padding is part of the tappable, coloured
        // region.
        Row(
            modifier = Modifier
                .background(Color(0x99999999).copy(alpha = 0.6f), RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription means accessibility services rely on the caption next to
            // the icon.
            Icon(
                painter = painterResource(R.drawable.icn_28_quick_sympathy),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = onSurface
            )
            // Keeps a fixed 8.dp gap between the icon and the caption.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.fenbefen_rating_quick_fenbefen),
                color = onSurface,
                style = AppThemes.current.text14
            )
        }
    }
}
