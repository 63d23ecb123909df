package app.location.ui

import androidx.compose.ui.graphics.painter.Painter
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Icon-only form of StyledButton: empty text, the icon as the leading icon, sized by the icon
 * sizes of ButtonSize.
 */
@Composable
fun IconButton(
    icon: Painter,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.ICON_M,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    StyledButton(
        modifier = modifier,
        text = "",
        size = size,
        variant = variant,
        enabled = enabled,
        leadingIcon = icon,
        onClick = onClick
    )
}
