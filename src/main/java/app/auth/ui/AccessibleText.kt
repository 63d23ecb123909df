/*
 * Draws a pill-shaped, partly transparent label with a soft shadow, an optional status dot and
 * text clipped to maxLines. The visible text and the spoken description are kept apart, so screen
 * readers hear only accessibilityText. All colors and the base text style come from the app
 * theme's composition locals.
 */
package app.auth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.theme.AppThemes

/**
 * Полупрозрачная плашка с текстом; для accessibility озвучивается [accessibilityText].
 * При [enabled] слева от текста показывается точка-индикатор.
 */
@Composable
fun AccessibleText(
    text: String,
    accessibilityText: String,
    modifier: Modifier = Modifier,
    maxLines: Int,
    enabled: Boolean = false,
) {
    val colors = AppThemes.LocalAppColors.current

    // Modifier order matters here. The shadow is drawn before alpha(0.7f), so it keeps full
    // strength, while the background, border, dot and text are drawn at 70% opacity. Padding comes
    // after the border, so the 16dp by 8dp inset sits inside the outline.
    Row(
        modifier = modifier
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the child Text's own semantics, so accessibility
                // services announce only accessibilityText, even when it differs from the
                // displayed text.
                contentDescription = accessibilityText
            }
            .dropShadow(
                CircleShape,
                Shadow(
                    radius = 6.dp,
                    color = Color.Black.copy(alpha = 0.056f),
                    spread = 0.dp,
                    offset = DpOffset(0.dp, 4.dp),
                    alpha = 1f,
                    blendMode = BlendMode.SrcOver,
                ),
            )
            .alpha(0.7f)
            .background(colors.authSurface, CircleShape)
            .border(0.5.dp, colors.cardBorder, CircleShape)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 5dp dot exists only when enabled. When it is shown, spacedBy(4.dp) leaves 4dp
        // between the dot and the text, and the pair stays centered in the row.
        if (enabled) {
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .background(colors.indicator, CircleShape),
            )
        }
        val density = LocalDensity.current
        // Sizes are given in dp and converted to sp, which cancels the user's font scale. At
        // fontScale 1.5, 16.dp.toSp() is about 10.7sp, which still renders roughly 16dp tall. Text
        // longer than maxLines lines is cut with an ellipsis.
        Text(
            text = text,
            color = colors.textSecondary,
            fontSize = with(density) { 16.dp.toSp() },
            textAlign = TextAlign.Start,
            lineHeight = with(density) { 18.dp.toSp() },
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = AppThemes.withDefaultTextStyle(
                AppThemes.LocalAppTypography.current.captionRegular
            )
        )
    }
}
