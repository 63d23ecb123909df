/*
 * Picks a colour set from the variant, then hands ActionButton Material3 button colours built from
 * it. A remembered interaction source is shared with ActionButton, so the button's own press
 * events drive the press state read here. When that state changes, this function recomposes and
 * swaps the content colour.
 */
package app.location.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.theme.ButtonColors
import app.theme.LocalThemeColors
import ru.dalmenix.search2.presentation.ui.components.ButtonSize

/**
 * The action form of [StyledButton]: the same colours by variant, but while pressed the text and
 * icon take the variant's pressed content colour.
 */
@Composable
fun ActionStyledButton(
    modifier: Modifier = Modifier,
    text: String,
    size: ButtonSize = ButtonSize.M,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    colors: ButtonColors? = null,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    leadingIcon: Painter? = null,
    onClick: () -> Unit,
) {
    // PRIMARY, BRAND and DANGER take the theme's primary, secondary and tertiary button colours;
    // only CUSTOM reads the colors argument, falling back to a default ButtonColors() when it is
    // null.
    val resolved =
        when (variant) {
            ButtonVariant.PRIMARY -> LocalThemeColors.current.primaryButtonColors
            ButtonVariant.BRAND -> LocalThemeColors.current.secondaryButtonColors
            ButtonVariant.DANGER -> LocalThemeColors.current.tertiaryButtonColors
            ButtonVariant.CUSTOM -> colors ?: ButtonColors()
        }
    // Kept across recompositions by remember; a new source on each recomposition would drop an
    // ongoing press.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The ripple uses the resolved accent colour, and no border is drawn.
    ActionButton(
        modifier = modifier,
        text = text,
        actionButtonSize = size,
        enabled = enabled,
        interactionSource = interactionSource,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = resolved.container,
                contentColor = if (isPressed) resolved.contentPressed else resolved.content,
                disabledContainerColor = resolved.disabledContainer,
                disabledContentColor = resolved.disabledContent,
            ),
        border = null,
        rippleColor = resolved.accent,
        fullWidth = fullWidth,
        leadingIcon = leadingIcon,
        onClick = onClick,
    )
}
