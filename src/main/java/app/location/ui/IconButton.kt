package app.location.ui

import androidx.compose.ui.graphics.painter.Painter
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Icon-only form of showActionButton. Text stays null, and selected, flag and height keep that
 * function's defaults.
 */
@Composable
fun showIconButton(
    icon: Painter,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.ICON_M,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    showActionButton(
        modifier = modifier,
        icon = icon,
        size = size,
        variant = variant,
        enabled = enabled,
        onClick = onClick
    )
}
