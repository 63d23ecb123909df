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

/**
 * Card surface whose content defaults to the primary text colour. With no onClick the card has
 * no click modifier, so it takes no clicks or focus (and its content's own buttons are the
 * clickable nodes).
 */
@Composable
internal fun VelsaVikCard(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(16.dp),
    backgroundShape: Shape = AppThemes.shapeLarge.current.shapeLarge,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppThemes.current.cardBackground,
                shape = backgroundShape,
            )
            .clip(backgroundShape)
            .then(
                if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
            ),
    ) {
        // Content inherits textPrimary unless a child sets its own colour.
        CompositionLocalProvider(
            LocalContentColor provides AppThemes.current.textPrimary,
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
