/*
 * Lays out a full-width section header: a 32dp rounded tile holding a tinted icon, followed by
 * text that fills the remaining width. The row merges its children for accessibility, and the icon
 * has no description, so the header is announced as its text alone.
 */
package app.auth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppThemes

/**
 * Заголовок секции: иконка в скруглённой плашке и текст.
 */
@Composable
fun SectionHeader(
    text: String,
    iconRes: Int,
    modifier: Modifier = Modifier,
) {
    // semantics(mergeDescendants = true) with an empty block merges the icon and text into one
    // focusable node, giving screen readers a single stop per header.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The tile background is textPrimary at 8% alpha with 10dp corners, so its tint follows
        // the theme's primary text color.
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(
                    AppThemes.LocalAppColors.current.textPrimary.copy(alpha = 0.08f),
                    RoundedCornerShape(10.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // 21.3333dp is two thirds of the 32dp tile (32 × 2 / 3). Centering it leaves about
            // 5.33dp on each side.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(21.3333f.dp),
                tint = AppThemes.LocalAppColors.current.accentIcon,
            )
        }
        val typography = AppThemes.LocalAppTypography.current
        // weight(1f) gives the text whatever width is left after the 32dp tile and the 8dp gap, so
        // long headers wrap instead of pushing the icon aside.
        Text(
            text,
            modifier = Modifier.weight(1f),
            color = AppThemes.LocalAppColors.current.textPrimary,
            style = typography.b1.copy(
                letterSpacing = 0.sp,
                lineHeight = 20.sp,
            ),
        )
    }
}
