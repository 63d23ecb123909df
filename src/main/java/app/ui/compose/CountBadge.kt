/*
 * Draws a circular pill badge with a count. Its minimum size grows with a large font scale and
 * grows again when a border is drawn. Counts above 99 are capped as "99+", negative counts show as
 * 0, and the text stays centered on a single line.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.isLargeFontScale
/**
 * Draw the counter badge: a pill with the count text.
 */
object CountBadge {

    @Composable
    fun drawBadge(
        count: Int,
        modifier: Modifier,
        bgColor: Color = LocalAppColors.current.badgeBackground,
        textColor: Color = LocalAppColors.current.badgeContent,
        border: BorderStroke?
    ) {
        val isLarge = isLargeFontScale()
        // Minimum side in dp: 20 at normal font scale. With large fonts it is 26, or 30 if a
        // border is given. For example, a large font with a border gives a 30 dp minimum.
        val minSize = if (!isLarge) 20f else if (border != null) 30f else 26f
        val padding = if (isLarge) 6f else 5f

        // For example, 150 shows as "99+", 99 as "99", and -3 as "0".
        val displayCount = if (count > 99) "99+" else "${count.coerceAtLeast(0)}"
        val shape = CircleShape

        // The border is added only when one is given. widthIn sets only a minimum, so wider text
        // such as "99+" plus the horizontal padding stretches the pill sideways.
        Box(
            modifier = modifier
                .widthIn(min = minSize.dp)
                .heightIn(min = minSize.dp)
                .background(bgColor, shape)
                .then(if (border != null) Modifier.border(border.width, border.brush, shape) else Modifier)
                .padding(horizontal = padding.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = displayCount,
                color = textColor,
                softWrap = false,
                maxLines = 1,
                style = LocalAppTypography.current.badge
            )
        }
    }
}
