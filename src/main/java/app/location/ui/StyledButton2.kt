/*
 * Outlined counterpart of the filled button. It picks an outlined color set by variant and a
 * border width by size. It then builds a border and button colors that follow the press state and
 * hands them to ActionButton. The selected parameter is forwarded as flag.
 */
package app.location.ui

import androidx.compose.ui.graphics.painter.Painter
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.AppThemes

@Composable
fun showStyledButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    size: ButtonSize = ButtonSize.M,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    enabled: Boolean = true,
    selected: Boolean = true,
    style: Painter? = null,
    onClick: () -> Unit
) {
    // Both outlined sets are read on every recomposition, but only the one chosen below is used.
    val inverseColors = AppThemes.localColors.current.primaryOutlinedButton
    val tertiaryColors = AppThemes.localColors.current.secondaryOutlinedButton

    // Any variant other than PRIMARY uses the secondary outlined colors.
    val primaryColors = when (variant) {
        ButtonVariant.PRIMARY -> inverseColors
        else -> tertiaryColors
    }

    // Remembered so the press state survives recomposition and matches the source passed to
    // ActionButton.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by be.v3_2.a(interactionSource)

    // border width: wider for the sizes at these ordinals
    val font_size = when (size.ordinal) {
        // Keyed on enum position, not on names: ordinal 0 gets 1.5f and ordinal 2 gets 1f.
        // Reordering ButtonSize therefore changes these widths.
        0, 1, 9, 10 -> 1.5f
        else -> 1f
    }

    // The border color is disabledForeground whenever the button is disabled, pressed or not. When
    // enabled, it is pressedForeground while pressed and foreground otherwise, and the content
    // color follows the same choice.
    val (border, backgroundColor) = if (isPressed) {
        a0.f0_2.a(
            if (enabled) primaryColors.pressedForeground else primaryColors.disabledForeground,
            font_size
        ) to ButtonDefaults.buttonColors(
            primaryColors.background, primaryColors.pressedForeground, primaryColors.disabledBackground,
            primaryColors.disabledForeground,
        )
    } else {
        a0.f0_2.a(
            if (enabled) primaryColors.foreground else primaryColors.disabledForeground,
            font_size
        ) to ButtonDefaults.buttonColors(
            primaryColors.background, primaryColors.foreground, primaryColors.disabledBackground,
            primaryColors.disabledForeground,
        )
    }

    // Height is always null here, and the icon is taken from the style parameter.
    ActionButton(
        modifier = modifier,
        text = text,
        size = size,
        enabled = enabled,
        interactionSource = interactionSource,
        flag = selected,
        height = null,
        contentColor = primaryColors.content,
        backgroundColor = backgroundColor,
        border = border,
        icon = style,
        onClick = onClick
    )
}
