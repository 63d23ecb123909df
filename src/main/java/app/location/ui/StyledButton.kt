/*
 * Builds themed buttons on top of ActionButton. StyledButton picks a color set by variant, either
 * one of three theme sets or caller-supplied colors. It converts that set to Material button
 * colors and forwards the remaining options. alternatePrimaryButtonColors derives a variant of the
 * primary set that callers can pass in as colors.
 */
package app.location.ui

import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import app.theme.ButtonColors
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.theme.LocalThemeColors
import androidx.compose.ui.graphics.painter.Painter

/**
 * Several flags are forwarded under other names: selected becomes adaptToTheme, checked becomes
 * fixedWidth, readOnly becomes fullWidth and visible becomes hasBadge. Because checked defaults to
 * true, fixedWidth is on by default.
 */
@Composable
fun StyledButton(
    modifier: Modifier = Modifier,
    text: String,
    size: ButtonSize = ButtonSize.M,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    colors: ButtonColors? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    selected: Boolean = false,
    checked: Boolean = true,
    readOnly: Boolean = false,
    padding: Dp? = null,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    badgeCount: Int? = null,
    visible: Boolean = false,
    brush: Brush? = null,
    shape: Shape = LocalAppShapes.current.button,
    textStyle: TextStyle = LocalAppTypography.current.button,
    onClick: () -> Unit,
) {
    // The last variant uses the caller's colors instead of the theme's.
    val resolved =
        when (variant.ordinal) {
            // Ordinals 0 to 2 take the theme's primary, secondary and tertiary sets by position in
            // the enum, so reordering ButtonVariant changes this mapping.
            0 -> LocalThemeColors.current.primaryButtonColors
            1 -> LocalThemeColors.current.secondaryButtonColors
            2 -> LocalThemeColors.current.tertiaryButtonColors
            // With no caller colors, this falls back to a default-constructed ButtonColors.
            3 -> colors ?: ButtonColors()
            else -> throw NoWhenBranchMatchedException()
        }
    // Each resolved color fills the matching enabled or disabled Material slot; the button draws
    // no border and no shadow, and its ripple takes the accent.
    ActionButton(
        modifier = modifier,
        text = text,
        actionButtonSize = size,
        enabled = enabled,
        loading = loading,
        adaptToTheme = selected,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = resolved.container,
                contentColor = resolved.content,
                disabledContainerColor = resolved.disabledContainer,
                disabledContentColor = resolved.disabledContent,
            ),
        border = null,
        rippleColor = resolved.accent,
        shape = shape,
        textStyle = textStyle,
        fixedWidth = checked,
        fullWidth = readOnly,
        horizontalPadding = padding,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        badgeCount = badgeCount,
        hasBadge = visible,
        backgroundBrush = brush,
        onClick = onClick,
    )
}

@Composable
fun alternatePrimaryButtonColors(): ButtonColors {
    val themeColors = LocalThemeColors.current
    // Only container and accent change, so content and disabled colors stay those of the primary
    // set.
    return themeColors.primaryButtonColors.copy(
        container = themeColors.primaryAltContainer,
        accent = themeColors.primaryAltAccent,
    )
}
