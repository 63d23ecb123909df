/*
 * Builds the secondary button style and hands everything else to ActionButton. Colours come from
 * the theme, and the press state is read back from an interaction source that this function owns
 * and passes down, so the content colour can change while the finger is down.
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
import app.theme.LocalThemeColors
import ru.dalmenix.search2.presentation.ui.components.ButtonSize

/**
 * The quieter companion of [StyledButton]: the theme's secondary button background and content
 * colours, the pressed content colour while pressed, and both at 45 % alpha while disabled.
 */
@Composable
fun SecondaryStyledButton(
    modifier: Modifier = Modifier,
    text: String,
    size: ButtonSize = ButtonSize.M,
    enabled: Boolean = true,
    loading: Boolean = false,
    fullWidth: Boolean = false,
    leadingIcon: Painter? = null,
    onClick: () -> Unit,
) {
    val colors = LocalThemeColors.current
    // Remembered so the same source survives recomposition; ActionButton reports presses into it,
    // and isPressed reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    // A press flips this state, which recomposes and swaps contentColor to
    // secondaryButtonContentPressed; release swaps it back.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The ripple uses the pressed content colour too, and no border is drawn.
    ActionButton(
        modifier = modifier,
        text = text,
        actionButtonSize = size,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = colors.secondaryButtonBackground,
                contentColor = if (isPressed) colors.secondaryButtonContentPressed else colors.secondaryButtonContent,
                disabledContainerColor = colors.secondaryButtonBackground.copy(alpha = 0.45f),
                disabledContentColor = colors.secondaryButtonContent.copy(alpha = 0.45f),
            ),
        border = null,
        rippleColor = colors.secondaryButtonContentPressed,
        fullWidth = fullWidth,
        leadingIcon = leadingIcon,
        onClick = onClick,
    )
}
