package app.location.ui

import androidx.compose.ui.graphics.painter.Painter
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.sp
import app.theme.LocalThemeColors

/**
 * Icon form of StyledButton: empty text, the icon as the leading icon, sized by the icon sizes of
 * ButtonSize; a [word] shows under the button and takes the same tap.
 */
@Composable
fun IconButton(
    icon: Painter,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.ICON_M,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    enabled: Boolean = true,
    word: String? = null,
    onClick: () -> Unit
) {
    Column(
        modifier.clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledButton(
            text = "",
            size = size,
            variant = variant,
            enabled = enabled,
            leadingIcon = icon,
            onClick = onClick
        )
        if (word != null) Text(word, color = LocalThemeColors.current.textPrimary, fontSize = 10.sp, lineHeight = 12.sp)
    }
}
