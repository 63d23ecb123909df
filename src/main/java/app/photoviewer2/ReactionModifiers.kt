/*
 * Styles a reaction button by system theme. In dark theme, an enabled button gets
 * ShadowDrawLambda's bottom outline in the theme's outline colour, and a disabled one is only
 * clipped at its bottom corners. In light theme the button gets 4dp bottom padding, an active or
 * inactive rounded background, two stacked drop shadows and a bottom-corner clip.
 */
package app.photoviewer2

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.unit.dp
import app.shadow.ShadowStyles
import app.theme.AppThemes
import app.theme.ButtonSpacing

@Composable
fun Modifier.reactionModifier(enabled: Boolean): Modifier {
    val fillColor = AppThemes.LocalColors.current.outline

    if (isSystemInDarkTheme()) {
        // В тёмной теме выделенная кнопка получает обводку снизу, остальные только обрезаются
        return if (!enabled) {
            this.clip(
                RoundedCornerShape(
                    bottomEnd = ButtonSpacing.spacingDefault,
                    bottomStart = ButtonSpacing.spacingDefault
                )
            )
        } else {
            // remember is keyed on fillColor, so a new draw lambda is built only when the outline
            // colour changes.
            this.drawWithContent(remember(fillColor) { ShadowDrawLambda(fillColor) })
        }
    }

    // Modifiers apply from outer to inner, so the background and both shadows are drawn inside the
    // 4dp bottom inset.
    return this.padding(bottom = 4.dp)
        .background(
            color = if (enabled) {
                AppThemes.LocalColors.current.surfaceActive
            } else AppThemes.LocalColors.current.surfaceInactive,
            shape = RoundedCornerShape(ButtonSpacing.spacingDefault)
        )
        .dropShadow(
            RoundedCornerShape(ButtonSpacing.spacingDefault),
            remember { DropShadowStyle() }
        )
        .dropShadow(
            RoundedCornerShape(ButtonSpacing.spacingDefault),
            remember { ShadowStyles(1) }
        )
        .clip(
            RoundedCornerShape(
                bottomEnd = ButtonSpacing.spacingDefault,
                bottomStart = ButtonSpacing.spacingDefault
            )
        )
}
