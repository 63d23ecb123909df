/*
 * Draws an icon button with an optional count badge pinned to its top-end corner. The icon sits in
 * a Material IconButton that drops to half opacity when disabled. The badge is a circle behind
 * centered text, shown only for positive counts. It takes its colors from the theme and shows a
 * string resource for counts above 99.
 */
package app.location.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors
import app.theme.themedTextStyle
import mint.dating.R
import app.graphics.layer.j1_2

/**
 * A null iconSize keeps IconButton's own size, a null contentDescriptionRes leaves the image
 * without a description, and colorFilter passes straight to the Image.
 */
@Composable
fun BadgedIconButton(
    iconRes: Int,
    modifier: Modifier = Modifier,
    contentDescriptionRes: Int? = null,
    enabled: Boolean = true,
    iconSize: Dp? = null,
    badgeCount: Int? = null,
    colorFilter: j1_2? = null,
    action: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopEnd) {
        // Alpha is applied on top of enabled, so a disabled button both ignores taps and looks
        // dimmed.
        IconButton(
            onClick = action,
            modifier = (if (iconSize == null) Modifier else Modifier.size(iconSize)).alpha(if (enabled) 1.0f else 0.5f),
            enabled = enabled,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = contentDescriptionRes?.let { stringResource(it) },
                colorFilter = colorFilter,
            )
        }
        // Only positive counts show a badge.
        val displayCount = badgeCount?.takeIf { it > 0 }
        if (displayCount != null) {
            // The 18dp minimums keep one-digit badges circular while longer text widens the shape,
            // and the 4dp offset moves the badge down from the top edge.
            Box(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .widthIn(min = 18.dp)
                        .heightIn(min = 18.dp)
                        .offset(y = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                // matchParentSize fits this background to the box that the text sizes, without
                // taking part in that measurement.
                Box(Modifier.matchParentSize().background(LocalThemeColors.current.badgeBackground, CircleShape))
                val text =
                    when {
                        // For example, 100 shows the max label, while 99 still shows "99".
                        displayCount > 99 -> stringResource(R.string.max_counter_label)
                        else -> displayCount.toString()
                    }
                // 12.toSp() converts 12 pixels, so the label keeps a fixed pixel size whatever the
                // density.
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = LocalThemeColors.current.badgeContent,
                    style =
                        themedTextStyle(
                            TextStyle(
                                fontSize = with(LocalDensity.current) { 12.toSp() },
                                fontWeight = FontWeight.W500,
                            ),
                        ),
                )
            }
        }
    }
}
