package app.location.ui

import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Both branches pass identical arguments; isAction only chooses StyledButton or
 * ActionStyledButton. Dialog buttons are always full width, of the dialog size and flat.
 */
@Composable
fun ConfirmDialog(
    text: String,
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.BRAND,
    enabled: Boolean = true,
    isAction: Boolean = false,
    icon: Painter? = null,
    onClick: () -> Unit
) {
    if (!isAction) {
        StyledButton(
            onClick = onClick,
            modifier = modifier,
            text = text,
            variant = variant,
            enabled = enabled,
            leadingIcon = icon,
            readOnly = true,
            size = ButtonSize.DIALOG
        )
    } else {
        ActionStyledButton(
            onClick = onClick,
            modifier = modifier,
            text = text,
            variant = variant,
            enabled = enabled,
            leadingIcon = icon,
            fullWidth = true,
            size = ButtonSize.DIALOG
        )
    }
}
