package app.location.ui

import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.theme.ButtonColors
import app.theme.LocalButtonShape
import app.theme.LocalButtonTextStyle
import app.theme.LocalThemeColors
import app.graphics.layer.b1_2
import app.graphics.layer.s2_2
import androidx.compose.ui.graphics.painter.Painter

/**
 * Button whose colors come from the theme by variant, or from the caller for the last variant.
 */
@Composable
fun StyledButton(
    modifier: Modifier = Modifier,
    label: String,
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
    brush: b1_2? = null,
    shape: s2_2 = LocalButtonShape.current.shape,
    textStyle: TextStyle = LocalButtonTextStyle.current.style,
    onClick: () -> Unit,
) {
    // The last variant uses the caller's colors instead of the theme's.
    val resolved =
        when (variant.ordinal) {
            // Branches follow ButtonVariant's declaration order, so reordering its entries changes
            // which colors apply.
            0 -> LocalThemeColors.current.primaryButtonColors
            1 -> LocalThemeColors.current.secondaryButtonColors
            2 -> LocalThemeColors.current.tertiaryButtonColors
            // A null colors falls back to default ButtonColors().
            3 -> colors ?: ButtonColors()
            else -> throw NoWhenBranchMatchedException()
        }
    // Each resolved color fills the matching enabled or disabled Material slot, and elevation null
    // drops the shadow.
    ActionButton(
        modifier = modifier,
        label = label,
        size = size,
        enabled = enabled,
        loading = loading,
        selected = selected,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = resolved.container,
                contentColor = resolved.content,
                disabledContainerColor = resolved.disabledContainer,
                disabledContentColor = resolved.disabledContent,
            ),
        elevation = null,
        accentColor = resolved.accent,
        shape = shape,
        textStyle = textStyle,
        checked = checked,
        readOnly = readOnly,
        padding = padding,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        badgeCount = badgeCount,
        visible = visible,
        brush = brush,
        onClick = onClick,
    )
}

/**
 * Primary colors with the theme's alternate container and accent. Content and disabled colors stay
 * primary.
 */
@Composable
fun alternatePrimaryButtonColors(): ButtonColors {
    val themeColors = LocalThemeColors.current
    return themeColors.primaryButtonColors.copy(
        container = themeColors.primaryAltContainer,
        accent = themeColors.primaryAltAccent,
    )
}
