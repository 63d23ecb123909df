/*
 * Picks a themed color set by variant and hands it to ActionButton with a remembered interaction
 * source, so the content color can switch while the button is held down.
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
fun showActionButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    size: ButtonSize = ButtonSize.M,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    enabled: Boolean = true,
    selected: Boolean = false,
    flag: Boolean = true,
    height: e4.h_2? = null,
    icon: Painter? = null,
    onClick: () -> Unit,
) {
    // Only PRIMARY gets the primary button colors; every other variant falls back to the secondary
    // set.
    val primaryColors = run {
        val themeColors = AppThemes.localColors.current

        when (variant) {
            ButtonVariant.PRIMARY -> themeColors.primaryButton
            else -> themeColors.secondaryButton
        }
    }

    // Remembering keeps one interaction source across recompositions, so the press state read
    // below and the presses ActionButton reports come from the same object.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by be.v3_2.a(interactionSource)
    // Only the content color differs between the branches: pressedForeground while pressed,
    // foreground otherwise; background and disabled colors are identical.
    val backgroundColor = if (isPressed) {
        ButtonDefaults.buttonColors(
            primaryColors.background, primaryColors.pressedForeground,
            primaryColors.disabledBackground, primaryColors.disabledForeground
        )
    } else {
        ButtonDefaults.buttonColors(
            primaryColors.background, primaryColors.foreground,
            primaryColors.disabledBackground, primaryColors.disabledForeground
        )
    }

    // Border is null, so this filled button gets no outline.
    ActionButton(
        modifier = modifier,
        text = text,
        size = size,
        enabled = enabled,
        selected = selected,
        interactionSource = interactionSource,
        flag = flag,
        height = height,
        icon = icon,
        contentColor = primaryColors.content,
        backgroundColor = backgroundColor,
        border = null,
        onClick = onClick
    )
}
