/*
 * Renders a label button by mapping the theme's label button colors onto Material button colors
 * and handing everything to ActionButton.
 */
package app.location.ui

import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalThemeColors
import androidx.compose.ui.graphics.painter.Painter

/**
 * Defaults to the XS size, enabled must always be passed, and icon is forwarded as the leading
 * icon.
 */
@Composable
fun LabelButton(
    modifier: Modifier = Modifier,
    label: String,
    size: ButtonSize = ButtonSize.XS,
    enabled: Boolean,
    icon: Painter? = null,
    onClick: () -> Unit,
) {
    // There is no variant or color override here, and no border is drawn.
    val colors = LocalThemeColors.current.labelButtonColors
    // The accent color becomes the ripple; loading, shape and text style are not passed, so
    // ActionButton's own values apply.
    ActionButton(
        modifier = modifier,
        text = label,
        actionButtonSize = size,
        enabled = enabled,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = colors.container,
                contentColor = colors.content,
                disabledContainerColor = colors.disabledContainer,
                disabledContentColor = colors.disabledContent,
            ),
        border = null,
        rippleColor = colors.accent,
        leadingIcon = icon,
        onClick = onClick,
    )
}
