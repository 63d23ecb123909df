package app.ui.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Text
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.theme.DarkThemeRippleAlpha
import ru.dalmenix.search2.core_ui.theme.LightThemeHighContrastRippleAlpha
import ru.dalmenix.search2.core_ui.theme.LightThemeLowContrastRippleAlpha
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.withDefaultTextStyle
import mint.dating.R

/**
 * Start inset of the text when startPadding is null. The gap to spacing is added on top, so the
 * defaults put the text 32 + 8 = 40dp from the start.
 */
internal val DefaultPadding = 32.dp

/**
 * The opt-in is needed for RippleConfiguration and LocalRippleConfiguration.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ToggleRow(
    checked: Boolean,
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    style: TextStyle = LocalAppTypography.current.text14,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    spacing: Dp = 8.dp,
    startPadding: Dp? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selected: Boolean = false,
    rippleEnabled: Boolean = true,
    onCheckedChange: (checked: Boolean) -> Unit
) {
    // The whole row toggles the value; the ripple is drawn by the checkable content
    Box(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Checkbox,
            onClick = { onCheckedChange(!checked) }
        ),
        contentAlignment = Alignment.CenterStart
    ) {

        text?.let {

            // The text is offset, not laid out in a Row, so it shares the Box with
            // the toggle icon and draws past its start area.
            Text(
                modifier = Modifier.padding(
                    start = (startPadding ?: DefaultPadding) + spacing
                ),
                text = it,
                style = style.withDefaultTextStyle(),
                maxLines = maxLines,
                color = color,
            )
        }

        // Ripple tinted with the accent color, alpha chosen by theme and accent luminance
        val rippleConfiguration = if (rippleEnabled) {
            val accent = LocalAppColors.current.accent
            // On a light theme, a bright accent (luminance above 0.5) gets the high-contrast
            // alphas. A dark theme ignores the accent brightness.
            val alpha = if (!isSystemInDarkTheme()) {
                if (accent.luminance() > 0.5f) {
                    LightThemeHighContrastRippleAlpha
                } else {
                    LightThemeLowContrastRippleAlpha
                }
            } else {
                DarkThemeRippleAlpha
            }
            // The dragged, focused and hovered alphas come from the theme. The pressed alpha is
            // always 0.18.
            RippleConfiguration(
                accent,
                RippleAlpha(alpha.draggedAlpha, alpha.focusedAlpha, alpha.hoveredAlpha, 0.18f)
            )
        } else {
            // A null configuration turns off the ripple for everything under the provider.
            null
        }

        // The toggle icon gets the row's interactionSource, so a press anywhere on the row
        // reaches it. The Box draws no indication of its own.
        CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration) {
            CheckableIcon(
                checked = checked,
                enabled = enabled,
                size = startPadding,
                interactionSource = interactionSource,
                radio = selected,
                onCheckedChange = onCheckedChange
            )
        }
    }
}

/**
 * The toggle of [ToggleRow]: a checkbox, or a radio circle when [radio] is set, drawn 24dp inside
 * a toggle button of [size] (its own size when null). A checked icon keeps the drawable's colours;
 * an unchecked one is tinted grey.
 */
@Composable
private fun CheckableIcon(
    checked: Boolean,
    enabled: Boolean,
    size: Dp?,
    interactionSource: MutableInteractionSource,
    radio: Boolean,
    onCheckedChange: (checked: Boolean) -> Unit
) {
    IconToggleButton(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = if (size != null) Modifier.size(size) else Modifier,
        enabled = enabled,
        interactionSource = interactionSource,
    ) {
        val icon = if (radio) {
            if (checked) R.drawable.ic_circle_radio_checked else R.drawable.ic_circle_radio_unchecked
        } else {
            if (checked) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_unchecked
        }
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (checked) Color.Unspecified else colorResource(R.color.v3_gray700),
        )
    }
}
