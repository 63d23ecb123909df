package app.velsavik.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import app.theme.ThemeColors

/**
 * Card surface whose content defaults to the primary text colour. With no onClick the click
 * modifier is disabled, so the card takes no clicks or focus.
 */
@Composable
internal fun VelsaVikCard(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(16.dp),
    backgroundShape: Shape = AppThemes.shapeLarge,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ThemeColors.cardBackground,
                shape = backgroundShape,
            )
            .clickable(
                enabled = onClick != null,
                onClick = { onClick?.invoke() },
            )
            .clip(backgroundShape),
    ) {
        // Content inherits textPrimary unless a child sets its own colour.
        CompositionLocalProvider(
            LocalContentColor provides ThemeColors.textPrimary,
        ) {
            // Padding sits inside the background, so the fill covers the whole card and only the
            // content is inset.
            Column(
                modifier = Modifier.padding(padding),
                content = content,
            )
        }
    }
}
