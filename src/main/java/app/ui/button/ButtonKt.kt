/*
 * Draws a shadowed, scrollable column of text buttons. buttonWithDefaults wraps button and runs
 * the caller's block against a ButtonListScope built from the column scope and the style.
 * textButton draws one clickable row with an optional icon and single-line text. It takes its
 * colors from the style according to whether it is enabled.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle

/**
 * Disabled text and icons use black at 38% alpha, so they look faded on the white background.
 */
val defaultStyle = ApplicationFragment(
    background = Color.White,
    textColor = Color.Black,
    iconColor = Color.Black,
    disabledTextColor = Color.Black.copy(alpha = 0.38f),
    disabledIconColor = Color.Black.copy(alpha = 0.38f)
)

@Composable
fun button(
    style: ApplicationFragment,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Modifiers apply in order after the caller's: shadow, rectangular background, and a width
    // fixed to the widest child's intrinsic width. Padding comes before the scroll, so the
    // vertical padding stays in place while the items scroll.
    Column(
        modifier = modifier
            .shadow(ButtonTokens.shadowElevation, RoundedCornerShape(ButtonTokens.cornerRadius))
            .background(style.background, RectangleShape)
            .width(IntrinsicSize.Max)
            .padding(vertical = ButtonTokens.verticalPadding)
            .verticalScroll(rememberScrollState())
    ) {
        content()
    }
}

@Composable
fun buttonWithDefaults(
    modifier: Modifier = Modifier,
    style: ApplicationFragment = defaultStyle,
    content: ButtonListScope.() -> Unit
) {
    button(style, modifier) {
        // content is not composable itself; it runs against a ButtonListScope wrapping this
        // column's scope and the same style the column uses.
        ButtonListScope(this, style).content()
    }
}

@Composable
fun textButton(
    text: String,
    enabled: Boolean,
    style: ApplicationFragment,
    modifier: Modifier,
    icon: (@Composable (Color) -> Unit)?,
    onClick: () -> Unit
) {
    // Keyed on enabled and onClick, so the remembered lambda is rebuilt whenever either changes.
    // It also drops clicks while disabled, besides the clickable's own enabled flag.
    val handleClick = remember(enabled, onClick) { { if (enabled) onClick() } }
    // Equal minimum and maximum heights pin each row to ButtonTokens.height. Width is bounded by
    // the token minimum and maximum.
    Row(
        modifier = modifier
            .clickable(enabled = enabled, onClickLabel = text, onClick = handleClick)
            .fillMaxWidth()
            .sizeIn(
                minWidth = ButtonTokens.minWidth,
                minHeight = ButtonTokens.height,
                maxWidth = ButtonTokens.maxWidth,
                maxHeight = ButtonTokens.height
            )
            .padding(horizontal = ButtonTokens.horizontalSpacing),
        horizontalArrangement = Arrangement.spacedBy(ButtonTokens.horizontalSpacing),
        verticalAlignment = ButtonTokens.verticalAlignment
    ) {
        // With no icon, the text starts at the row's horizontal padding.
        if (icon != null) {
            Box(
                modifier = Modifier.sizeIn(
                    minWidth = ButtonTokens.iconSize,
                    maxWidth = ButtonTokens.iconSize,
                    maxHeight = ButtonTokens.iconSize
                )
            ) {
                // The icon lambda gets the normal or disabled icon color and must apply it itself.
                icon(if (enabled) style.iconColor else style.disabledIconColor)
            }
        }
        // weight(1f) gives the text the width left after the icon and spacing, and maxLines = 1
        // keeps it to one line.
        BasicText(
            text = text,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = if (enabled) style.textColor else style.disabledTextColor,
                fontSize = ButtonTokens.fontSize,
                fontWeight = ButtonTokens.fontWeight,
                letterSpacing = ButtonTokens.letterSpacing,
                textAlign = ButtonTokens.textAlign,
                lineHeight = ButtonTokens.lineHeight
            ),
            maxLines = 1
        )
    }
}
